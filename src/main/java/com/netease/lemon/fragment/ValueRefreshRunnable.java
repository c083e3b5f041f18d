/*
 * Finishes a refresh of a BaseListFragment: updates the empty state, stops the refresh header,
 * sets load-more, clears isLoading and dismisses all popup windows.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.widget.PopupWindowManager;

class ValueRefreshRunnable implements Runnable {
	final BaseListFragment owner;
	final Object value;

	ValueRefreshRunnable(final BaseListFragment fragment, final Object data) {
		super();
		owner = fragment;
		value = data;
	}

	@Override
	public final void run() {
		owner.showEmptyState();
		owner.listView.onRefreshDone();
		owner.listView.setPullLoadEnable(owner.isPagingEnabled() && owner.isDataValid);
		// A Boolean value overrides the setting just above, e.g. isPagingEnabled and isDataValid
		// both true with value false leaves load-more off; a null or non-Boolean value keeps the
		// line above in effect.
		if (value != null && (value instanceof Boolean)) {
			owner.listView.onLoadComplete(((Boolean) value).booleanValue());
			owner.listView.setPullLoadEnable((Boolean) value);
		}
		owner.isLoading = false;
		PopupWindowManager.dismissAll();
	}
}
