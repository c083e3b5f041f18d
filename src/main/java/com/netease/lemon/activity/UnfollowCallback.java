/*
 * Unfollow result callback that reloads the person's profile on success, ignoring the Boolean
 * result; errors fall to the base callback.
 */
package com.netease.lemon.activity;

import com.netease.lemon.storage.callback.BaseCallback;

class UnfollowCallback extends BaseCallback<Boolean> {

	final PersonHomeActivity activity;

	UnfollowCallback(PersonHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Boolean result) {
		activity.loadProfile();
	}
}
