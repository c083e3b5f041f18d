package com.netease.lemon.storage.parser;

import lib.json.ChannelListJson;

/**
 * 解析JSONArray的Parser
 */
public interface JSONArrayParser<T> extends ResponseParser<T> {
    /**
     * 将给定JSONArray解析成实体对象
     */
    T parseArray(ChannelListJson jarray);
}
