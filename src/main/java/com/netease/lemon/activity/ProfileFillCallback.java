/*
 * Handles the reply to the profile fill. Success makes the activity refresh its data. An error
 * shows the fill-failed toast and logs the exception.
 */
package com.netease.lemon.activity;

import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.callback.BaseCallback;

class ProfileFillCallback extends BaseCallback<Boolean> {

	final ProfileCompleteSubmitListener parent;

	ProfileFillCallback(ProfileCompleteSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Boolean result) {
		// refresh the data
		parent.activity.refreshData();
	}

	@Override
	public void onError(Exception e) {
		// The text comes from the application's resources rather than the activity's.
		parent.activity.helper.showToastText(LemonApplication.getLemonApp().getResources()
				.getString(R.string.profile_fill_fail), 0);

		Log.e("ProfileCompleteActivity", "ProfileFill, fail", e);
	}

}
