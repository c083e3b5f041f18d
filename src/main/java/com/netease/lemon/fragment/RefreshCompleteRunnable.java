/*
 * Finishes a refresh of a BaseListFragment: updates the empty state, stops the refresh header,
 * sets load-more from isPagingEnabled, clears isLoading and dismisses all popup windows.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.widget.PopupWindowManager;

class RefreshCompleteRunnable implements Runnable {
		final BaseListFragment owner;

	RefreshCompleteRunnable(BaseListFragment baselistfragment) {
		super();
		owner = baselistfragment;
	}
	
	public final void run() {
		owner.showEmptyState();
		owner.listView.onRefreshDone();
				
			if(!owner.isPagingEnabled()){
				owner.listView.setPullLoadEnable(false);
			}else{
				owner.listView.setPullLoadEnable(true);
			}
			owner.isLoading = false;	
						
		PopupWindowManager.dismissAll();
	}
}
