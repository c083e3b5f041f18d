/*
 * Shares one Gson instance across the app and wraps fromJson so that a syntax error yields null
 * instead of an exception.
 */
package com.netease.lemon.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtil {

    /**
     * Gson instances are thread-safe, so this single instance can serve callers on any thread.
     */
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Returns null when parsing throws JsonSyntaxException. The failure is only logged.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T result = null;
        try {
            result = gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            LogUtil.debug("GsonUtil", "", e);
        }
        return result;
    }

}
