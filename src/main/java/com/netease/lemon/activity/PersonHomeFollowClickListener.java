/*
 * Follow button handler: logs a debug line, then sends a follow request for the user id fixed at
 * construction, with a fresh FollowCallback that reloads the profile on success.
 */
package com.netease.lemon.activity;

import android.util.Log;
import android.view.View;

import com.netease.lemon.storage.e.relation.FollowRequestor;

class PersonHomeFollowClickListener implements View.OnClickListener {

	final PersonHomeActivity activity;
	private long userId;

	public PersonHomeFollowClickListener(PersonHomeActivity activity, long userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		Log.d("PersonHomeActivity", "Doing ClickFollowListener");
		FollowRequestor.loadFollow(userId, new FollowCallback(activity));
	}
}
