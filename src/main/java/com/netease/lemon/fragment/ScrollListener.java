package com.netease.lemon.fragment;

import android.widget.AbsListView;

/**
 * Shows the return bar once the channel header has scrolled out of sight, and hides it when the
 * header comes back. Row 0 is the pull-to-refresh header and row 1 the channel header.
 */
class ScrollListener implements AbsListView.OnScrollListener {
    final ChannelHomeEventsListFragment fragment;

    ScrollListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.actionBar == null) {
            return;
        }
        if (firstVisibleItem > 1) {
            fragment.actionBar.show();
        } else {
            fragment.actionBar.hide();
        }
    }
}
