package com.netease.lemon.activity;

import android.view.View;

/**
 * The new-event button of one's own list opens the event type picker (request 8, read in
 * CreatedEventsListActivity.onActivityResult).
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
