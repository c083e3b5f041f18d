/*
 * Single-method interface whose implementers supply onRefresh2.
 */
package com.netease.lemon.activity;

public interface Refreshable {
    public void onRefresh2();
}
