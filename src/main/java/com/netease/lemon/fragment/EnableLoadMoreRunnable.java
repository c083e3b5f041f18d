/*
 * Posted after a local timetable page loads. It calls onLoadComplete(true), keeps load-more
 * enabled and clears isLoading so that loadMore can run again.
 */
package com.netease.lemon.fragment;

/**
 * 开启加载更多
 */
class EnableLoadMoreRunnable implements Runnable {
    final ChannelHomeEventsListFragment fragment;
    EnableLoadMoreRunnable(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.listView.onLoadComplete(true);
        fragment.listView.setPullLoadEnable(true);
        fragment.isLoading = false;
    }
}
