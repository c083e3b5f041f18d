/*
 * Unfollow button handler: logs a debug line, then sends an unfollow request for the user id fixed
 * at construction, with an UnfollowCallback that reloads the profile on success.
 */
package com.netease.lemon.activity;

import android.util.Log;
import android.view.View;

import com.netease.lemon.storage.e.relation.UnfollowRequestor;

class PersonHomeUnfollowClickListener implements View.OnClickListener {

	final PersonHomeActivity activity;
	private long userId;

	public PersonHomeUnfollowClickListener(PersonHomeActivity activity, long userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		Log.d("PersonHomeActivity", "Doing ClickUnfollowListener");
		UnfollowRequestor.unfollow(userId, new UnfollowCallback(activity));
	}
}
