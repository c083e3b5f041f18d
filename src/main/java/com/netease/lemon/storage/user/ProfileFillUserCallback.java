/*
 * Resumes a profile fill after the user reload started by ProfileFillConnListener: success sends
 * the listener's stored params and email through doProfileFill, while an error is only logged and
 * the fill stays unsent.
 */
package com.netease.lemon.storage.user;

import android.util.Log;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.callback.Callback;

class ProfileFillUserCallback implements Callback<User> {

	final ProfileFillConnListener listener;

	ProfileFillUserCallback(ProfileFillConnListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(User result) {
		OfflineProfileFillRequestor.doProfileFill(listener.params, listener.email);
	}

	@Override
	public void onError(Exception ex) {
		Log.w("OfflineProfileFillRequestor", "fail to get curUser", ex);
	}
	

}
