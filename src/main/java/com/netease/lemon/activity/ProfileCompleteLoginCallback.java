/*
 * Login callback for the profile screen. Success is only logged, and errors go to BaseCallback's
 * own handling unchanged.
 */
package com.netease.lemon.activity;

import android.util.Log;

import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.callback.BaseCallback;

class ProfileCompleteLoginCallback extends BaseCallback<Session> {

	final ProfileCompleteActivity activity;
	
	ProfileCompleteLoginCallback(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Session result) {
		Log.d("ProfileCompleteActivity", "login!");
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
	}
}
