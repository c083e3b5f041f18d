/*
 * Adds parseObject, from c to T, and toJson, from T back to c.
 */
package com.netease.lemon.network.parser;

import b.b.c;

/**
 * 仅用于对象类型的JSON与POJO的转换
 */
public interface JSONObjectParser<T> extends ResponseParser<T> {

    public T parseObject(c jsonObject);

    public c toJson(T vo);
}
