package com.netease.lemon.util;

import com.b.a.aa;
import com.b.a.j;

public class GsonUtil {

    /**
     * One shared instance serves every caller.
     */
    private static j gson = new j();

    public static j getGson() {
        return gson;
    }

    /**
     * Returns null when parsing throws aa. The failure is only logged.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T result = null;
        try {
            result = gson.a(json, cls);
        } catch (aa e) {
            LogUtil.debug("GsonUtil", "", e);
        }
        return result;
    }

}
