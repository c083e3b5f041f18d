package com.netease.lemon.storage.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析JSONObject的Parser
 */
public interface JSONObjectParser<T>  extends ResponseParser<T> {
    /**
     * 将实体对象转成JSONObject
     */
    JSONObject toJson(T data) throws JSONException;

    /**
     * 将给定JSONObject解析成实体对象
     */
    T fromJson(JSONObject jobject) throws JSONException;
}
