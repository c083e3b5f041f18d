/*
 * Callback for the user refresh started after a successful charge; it shows the success view
 * whether the refresh succeeds or fails.
 */
package com.netease.lemon.ui.cost;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.network.listener.NetworkErrorListener;

class ResultRefreshCallback extends NetworkErrorListener<User>{

	final CostChargeResultActivity activity;
	ResultRefreshCallback(CostChargeResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(User result) {
		activity.showSuccess();
	}
	
	@Override
    public void onError(Exception exception) {
        // Base error handling runs first, then success is shown anyway, because this refresh is
        // only started after a successful charge.
        super.onError(exception);
        activity.showSuccess();
	}
}
