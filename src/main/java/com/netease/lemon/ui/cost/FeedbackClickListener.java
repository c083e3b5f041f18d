/*
 * Click listener for the failure screen's feedback text; it calls startFeedback on the result
 * activity's dataManager.
 */
package com.netease.lemon.ui.cost;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

	final CostChargeResultActivity activity;
	FeedbackClickListener(CostChargeResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dataManager.startFeedback();
	}

}
