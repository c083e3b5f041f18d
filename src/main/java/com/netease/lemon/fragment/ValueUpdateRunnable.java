/*
 * Applies a Boolean value as the load-more state, passing it to onLoadComplete and enabling or
 * disabling load-more, then clears the owner's isLoading; any other value only clears the flag.
 */
package com.netease.lemon.fragment;

class ValueUpdateRunnable implements Runnable {
		final BaseListFragment owner;
	final Object value;

	ValueUpdateRunnable(final BaseListFragment baselistfragment, final Object value) {
		super();
		owner = baselistfragment;
		this.value = value;
	}
	
	public final void run() {
		if (value instanceof Boolean) {
			owner.listView.onLoadComplete(((Boolean) value).booleanValue());
			owner.listView.setPullLoadEnable((Boolean) value);
		}
		owner.isLoading = false;
	}
}
