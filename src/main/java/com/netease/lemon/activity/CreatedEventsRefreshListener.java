package com.netease.lemon.activity;

import android.view.View;

/**
 * The refresh button reloads created events through the activity's helper.
 */
class CreatedEventsRefreshListener implements View.OnClickListener {
	final CreatedEventsListActivity activity;

	CreatedEventsRefreshListener(CreatedEventsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.helper.openEventType();
	}

}
