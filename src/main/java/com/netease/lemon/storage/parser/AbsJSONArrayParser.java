/*
 * Parses the array under the response's data key by handing it to the subclass's parseArray. A
 * missing or non-array data value reaches parseArray as null.
 */
package com.netease.lemon.storage.parser;

import org.json.JSONArray;
import org.json.JSONObject;

import android.util.Log;

/**
 * 解析返回JSON中名称为data，格式为JSONArray的Parser
 */
public abstract class AbsJSONArrayParser<T> extends AbsParser<T> implements JSONArrayParser<T> {
    /**
     * 将返回JSON中名称为data，格式为JSONArray的内容解析成实体对象
     */
    @Override
    protected T parseJson(JSONObject jobject) {
        T t = null;
        try {
            JSONArray jarray = jobject.optJSONArray("data");
            t = parseArray(jarray);
        }
        catch (Exception e) {
            // Any exception from parseArray is logged and becomes a null result.
            Log.e("AbsJSONArrayParser", "fail to parse JSONObject", e);
        }
        return t;
    }
}
