/*
 * Callback that runs BaseCallback's own handling first, then hands the result or exception to the
 * owner's onDataLoaded or onLoadFailed.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.storage.callback.BaseCallback;

class ForwardingCallback extends BaseCallback {
	final BaseListFragment owner;

	ForwardingCallback(BaseListFragment owner) {
		this.owner = owner;
	}

	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		owner.onDataLoaded(obj);
	}

	public void onError(Exception exception) {
		super.onError(exception);
		owner.onLoadFailed(exception);
	}
}
