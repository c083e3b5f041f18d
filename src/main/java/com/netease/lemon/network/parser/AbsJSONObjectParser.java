/*
 * Base for parsers whose payload sits under "data". parseJson looks that entry up and passes it to
 * the subclass's parseObject. The static helpers read single values with a fallback the caller
 * supplies, and write values only when they are non-null. A null response object or a null lookup
 * result gives null without calling parseObject.
 */
package com.netease.lemon.network.parser;

import android.util.Log;

import b.b.a_2;
import b.b.b_2;
import b.b.c;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于解析通用的JSON应答
 */
public abstract class AbsJSONObjectParser<T> extends AbsParser<T> implements JSONObjectParser<T> {

    @Override
    protected T parseJson(c jsonObject) {
        T data = null;
        // Only b_2 is caught here, so any other exception from parseObject propagates to the
        // caller of parseResponse.
        try {
            // the JSON library declares no exceptions, so this keeps its exception catchable
            if (false) {
                throw (b_2) null;
            }
            c jsonData = jsonObject == null ? null : jsonObject.n("data");
            if (jsonData != null) {
                data = parseObject(jsonData);
            }

        } catch (b_2 e) {
            Log.e("AbsJSONObjectParser", "fail to parse JSONObject", e);
        }
        return data;
    }

    /**
     * getLong, getBoolean and getString each return defVal whenever the lookup throws any
     * exception. For example, getLong(json, "seq", -1) gives -1 in that case.
     */
    protected static long getLong(c json, String key, long defVal) {
        long value = defVal;
        try {
            value = json.g(key);
        } catch (Exception e) {
        }
        return value;
    }

    protected static boolean getBoolean(c json, String key, boolean defVal) {
        boolean value = defVal;
        try {
            value = json.b(key);
        } catch (Exception e) {
        }
        return value;
    }

    protected static String getString(c json, String key, String defVal) {
        String value = defVal;
        try {
            value = json.h(key);
        } catch (Exception e) {
        }
        return value;
    }

    protected static List<String> getStringList(c json, String key, List<String> defVal) {
        List<String> value = defVal;
        try {
            List<String> list = new ArrayList<String>();
            a_2 jsonArray = json.m(key);
            // When m yields null, the string from p is handed to the a_2 constructor instead.
            if (jsonArray == null) {
                String rawSource = json.p(key);
                jsonArray = new a_2(rawSource);
            }
            for (int i = 0; i < jsonArray.a(); i++) {
                list.add(jsonArray.c(i));
            }
            // value is replaced only after the whole loop succeeds, so a failure partway through
            // returns defVal rather than a partial list.
            value = list;
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Null values are skipped, so json.a is never called with null.
     */
    protected static void putIfNotNull(c json, String key, Object val) {
        if (val != null) {
            json.a(key, val);
        }
    }
}
