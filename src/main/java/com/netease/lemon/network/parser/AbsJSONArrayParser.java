/*
 * Reads the "data" entry of an already-checked response through m and passes it to the subclass's
 * parseArray. Any exception on the way, including one from parseArray, is logged and the result is
 * null.
 */
package com.netease.lemon.network.parser;

import android.util.Log;

import b.b.a_2;
import b.b.c;

/**
 * 用于解析通用的JSON数组应答
 */
public abstract class AbsJSONArrayParser<T> extends AbsParser<T> implements JSONArrayParser<T> {

    @Override
    protected T parseJson(c jsonObject) {
        T data = null;
        try {
            a_2 dataJsonArray = jsonObject.m("data");
            data = parseArray(dataJsonArray);
        } catch (Exception e) {
            Log.e("AbsJSONArrayParser", "fail to parse JSONObject", e);
        }
        return data;
    }
}
