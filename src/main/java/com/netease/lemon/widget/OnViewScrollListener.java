/*
 * Scroll listener that is also told which view scrolled, through onViewScrolled.
 */
package com.netease.lemon.widget;

import android.view.View;
import android.widget.AbsListView;

public interface OnViewScrollListener extends AbsListView.OnScrollListener {
  void onViewScrolled(View v);
}
