/*
 * Click handler that starts loading more items in the given PullRefreshListView, whichever view
 * was clicked.
 */
package com.netease.lemon.widget;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
  final PullRefreshListView listView;

  RefreshClickListener(PullRefreshListView listView) {
    this.listView = listView;
  }

  @Override
  public void onClick(View view) {
    listView.startLoadMore();
  }
}
