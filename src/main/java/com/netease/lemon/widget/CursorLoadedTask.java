package com.netease.lemon.widget;

/**
 * Posted after the loader hands over a cursor. The empty view is set only when no rows came.
 */
class CursorLoadedTask implements Runnable {
    final BaseListLoader owner;

    CursorLoadedTask(BaseListLoader baseListLoader) {
        owner = baseListLoader;
    }

    @Override
    public void run() {
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshDone();
        owner.listView.setPullLoadEnable(owner.isPullLoadEnabled() && owner.hasMore);
        owner.progressBar.setVisibility(android.view.View.GONE);
        if (owner.adapter.getCount() == 0) {
            owner.updateEmptyView();
        }
        owner.loading = false;
    }
}
