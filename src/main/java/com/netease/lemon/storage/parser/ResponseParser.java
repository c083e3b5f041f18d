package com.netease.lemon.storage.parser;

import com.netease.lemon.storage.http.HttpResponseData;

/**
 * 处理http返回信息，将其解析成POJO对象
 */
public interface ResponseParser<T> {
    /**
     * 解析http返回的内容
     **/
    T parse(HttpResponseData data);
}
