package com.netease.lemon.storage.request;

/**
 * call
 */
public interface Requestor<T> {

    /**
     * 请求执行入口
     */
    public Object run(Object[] args);
}
