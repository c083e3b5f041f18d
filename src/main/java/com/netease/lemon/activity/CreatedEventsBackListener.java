/*
 * Back button handler that finishes the created events list activity on every click.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreatedEventsBackListener implements View.OnClickListener {
	final CreatedEventsListActivity activity;

	CreatedEventsBackListener(CreatedEventsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
