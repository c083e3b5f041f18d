/*
 * Posted after a load-more when no id reload follows: a Boolean result closes the footer and sets
 * pull-load with that value, other data leave it alone, and loading is cleared either way.
 */
package com.netease.lemon.widget;

class LoadMoreResultTask implements Runnable {
    final BaseListLoader owner;
    final Object data;

    LoadMoreResultTask(BaseListLoader baseListLoader, Object object) {
        owner = baseListLoader;
        data = object;
    }

    @Override
    public void run() {
        if (data instanceof Boolean) {
            owner.listView.onLoadComplete((Boolean) data);
            owner.listView.setPullLoadEnable((Boolean) data);
        }
        owner.loading = false;
    }
}
