package com.netease.lemon.storage.parser;

import lib.json.JsonObject;

/**
 * 解析JSONObject的Parser
 */
public interface JSONObjectParser<T>  extends ResponseParser<T> {
    /**
     * 将实体对象转成JSONObject
     */
    JsonObject toJson(T data);

    /**
     * 将给定JSONObject解析成实体对象
     */
    T fromJson(JsonObject jobject);
}
