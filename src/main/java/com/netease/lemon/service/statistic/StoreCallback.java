/*
 * Adapter that routes a send result to its owning store: success clears prefs and then flushes
 * pending values, an error only flushes them.
 */
package com.netease.lemon.service.statistic;

import com.netease.lemon.storage.callback.Callback;

class StoreCallback implements Callback<Boolean> {
	final StatisticStore owner;
	
	StoreCallback(StatisticStore owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Boolean result) {
		owner.onLoadSuccess();
	}

	@Override
	public void onError(Exception e) {
		owner.onLoadFailure();
	}

}
