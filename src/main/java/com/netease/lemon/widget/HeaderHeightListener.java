/*
 * One-shot layout listener that records the pull-refresh header's measured height in the list's
 * refreshHeight.
 */
package com.netease.lemon.widget;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PullRefreshListView listView;

  HeaderHeightListener(PullRefreshListView listView) {
    this.listView = listView;
  }

  @Override
  public void onGlobalLayout() {
    listView.refreshHeight = listView.headerContent.getHeight();
    // Unregistering after the first pass keeps later layouts from overwriting the stored height.
    listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
