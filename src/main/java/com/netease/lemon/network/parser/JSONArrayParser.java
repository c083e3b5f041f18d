/*
 * Adds parseArray, which AbsJSONArrayParser calls with the "data" array.
 */
package com.netease.lemon.network.parser;

import b.b.a_2;

/**
 * 仅用于解析JSON数组类型的结果
 */
public interface JSONArrayParser<T> extends ResponseParser<T> {
  public abstract T parseArray(a_2 jsonArray);
}
