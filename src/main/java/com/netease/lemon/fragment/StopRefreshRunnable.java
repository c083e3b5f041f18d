/*
 * Posted when no timetable pages remain. It calls onLoadComplete(false), disables load-more and
 * clears isLoading.
 */
package com.netease.lemon.fragment;

/**
 * 关闭加载更多
 */
class StopRefreshRunnable implements Runnable {
    final ChannelHomeEventsListFragment fragment;
    StopRefreshRunnable(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.listView.onLoadComplete(false);
        fragment.listView.setPullLoadEnable(false);
        fragment.isLoading = false;
    }
}
