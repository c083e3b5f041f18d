/*
 * Receives an asynchronous result through onSuccess or its failure through onError.
 */
package com.netease.lemon.storage.callback;

/**
 * 回callback的基类
 */
public interface Callback<T> {
    public void onSuccess(T result);
    public void onError(Exception e);
}
