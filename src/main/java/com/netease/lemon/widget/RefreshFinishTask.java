/*
 * Finishes a refresh when no id reload follows; pull-load is set from isPullLoadEnabled alone,
 * without hasMore, then loading is cleared.
 */
package com.netease.lemon.widget;

class RefreshFinishTask implements Runnable {
    final BaseListLoader owner;

    RefreshFinishTask(BaseListLoader baseListLoader) {
        owner = baseListLoader;
    }

    @Override
    public void run() {
        owner.updateEmptyView();
        owner.listView.onRefreshDone();
        owner.listView.setPullLoadEnable(owner.isPullLoadEnabled());
        owner.loading = false;
        PopupWindowManager.dismissAll();
    }
}
