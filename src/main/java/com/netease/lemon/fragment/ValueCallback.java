package com.netease.lemon.fragment;

import com.netease.lemon.storage.callback.BaseCallback;

/**
 * Callback that carries an extra value and passes it with the result to onDataUpdated or with the
 * exception to onLoadFailedWithData. The value must be set through setValue before the result
 * arrives, and it stays null if never set.
 */
class ValueCallback extends BaseCallback {
		final BaseListFragment owner;
	private Object value;

	ValueCallback(BaseListFragment baselistfragment) {
		super();
		owner = baselistfragment;
	}

	public void setValue(Object obj) {
		value = obj;
	}
	
	
	public final void onSuccess(Object obj) {
		super.onSuccess(obj);
		owner.onDataUpdated(obj, value);
	}
	
	public final void onError(Exception exception) {
		super.onError(exception);
		owner.onLoadFailedWithData(exception, value);
	}
}
