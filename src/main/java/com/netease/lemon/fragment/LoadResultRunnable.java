/*
 * Applies a finished load to the owner's list view: stopRefresh ends the refresh header, and
 * hasMore both enables or disables load-more and is passed to onLoadComplete.
 */
package com.netease.lemon.fragment;

class LoadResultRunnable implements Runnable {
		final BaseUserListFragment owner;
	final boolean stopRefresh;
	final boolean hasMore;

	LoadResultRunnable(BaseUserListFragment byIds, boolean stopRefresh, boolean hasMore) {
		this.owner = byIds;
		this.stopRefresh = stopRefresh;
		this.hasMore = hasMore;
	}

	public void run() {
		if (stopRefresh) {			
			owner.listView.onRefreshDone();
		}
		if (hasMore) {
			owner.listView.setPullLoadEnable(true);
			owner.listView.onLoadComplete(true);
		} else {
			owner.listView.setPullLoadEnable(false);
			owner.listView.onLoadComplete(false);
		}
	}
}
