/*
 * Callbacks a list raises when it refreshes and when it loads more.
 */
package com.netease.lemon.widget;

public interface RefreshLoadListener {
  public void onRefresh();
  public void onLoadMore();
}
