/*
 * Retry button handler on the failure screen: it closes the screen with RESULT_OK, retry requested
 * and finished set.
 */
package com.netease.lemon.ui.cost;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final CostChargeResultActivity activity;
	RetryClickListener(CostChargeResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Unlike closePage, finished is true here; CostChargeActivity still stays open, since
		// retry without success only dismisses its dialog.
		Intent i = new Intent();
		i.putExtra("cost_charge_retry", true);
		i.putExtra("chost_charge_finished", true);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}

}
