package com.netease.lemon.storage.parser;

import org.json.JSONArray;

/**
 * 解析JSONArray的Parser
 */
public interface JSONArrayParser<T> extends ResponseParser<T> {
    /**
     * 将给定JSONArray解析成实体对象
     */
    T parseArray(JSONArray jarray);
}
