/*
 * Finishes a request after the id-based load: pull-load is first set from isPullLoadEnabled and
 * hasMore, then a Boolean extra overrides it, e.g. hasMore true with extra FALSE ends disabled.
 * Loading is cleared and popups are dismissed.
 */
package com.netease.lemon.widget;

class PairResultTask implements Runnable {
    final BaseListLoader owner;
    final Object data;

    PairResultTask(BaseListLoader baseListLoader, Object data) {
        owner = baseListLoader;
        this.data = data;
    }

    @Override
    public void run() {
        owner.updateEmptyView();
        owner.listView.onRefreshDone();
        owner.listView.setPullLoadEnable(owner.isPullLoadEnabled() && owner.hasMore);
        if (data != null && data instanceof Boolean){
            owner.listView.onLoadComplete((Boolean) data);
            owner.listView.setPullLoadEnable((Boolean) data);
        }
        owner.loading = false;
        PopupWindowManager.dismissAll();
    }
}
