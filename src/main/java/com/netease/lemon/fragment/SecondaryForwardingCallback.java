/*
 * Callback that runs BaseCallback's handling first, then forwards success to the owner's
 * onDataReceived and failure to onLoadError; both overrides are final.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.storage.callback.BaseCallback;

class SecondaryForwardingCallback extends BaseCallback {
		final BaseListFragment owner;

	SecondaryForwardingCallback(BaseListFragment baselistfragment) {
		super();
		owner = baselistfragment;
	}
	public final void onSuccess(Object obj) {
		super.onSuccess(obj);
		owner.onDataReceived(obj);
	}
	
	public final void onError(Exception exception) {
		super.onError(exception);
		owner.onLoadError(exception);
	}
}
