/*
 * Click handler that forwards every click to the activity's submitEvent.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventSubmitListener implements View.OnClickListener {
	final CreateEventActivity activity;

	CreateEventSubmitListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitEvent();
	}
}
