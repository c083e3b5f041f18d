/*
 * Network listener that carries one pending profile fill and its email. On any state change it
 * unregisters itself, then sends the fill directly when the session has a token, or first reloads
 * the user through GetUserRequestor and sends from ProfileFillUserCallback.
 */
package com.netease.lemon.storage.user;

import android.net.NetworkInfo;

import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.service.NetworkBroadcastReceiver;
import com.netease.lemon.service.NetworkStateListener;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.StringUtil;

final class ProfileFillConnListener implements NetworkStateListener {

	final ProfileFillParam params;

	final String email;

	ProfileFillConnListener(ProfileFillParam params, String email) {
		this.params = params;
		this.email = email;
	}

	@Override
	public void onNetworkStateChanged(NetworkInfo.State newState) {
		// Sent once: a failed send stays stored and is replayed by resumeProfileFill.
		NetworkBroadcastReceiver.removeListener(this);
		if (StringUtil.isBlank(UserSession.getAccount().getToken())) {
			GetUserRequestor.requestUser(new ProfileFillUserCallback(this));
		} else {
			OfflineProfileFillRequestor.doProfileFill(params, email);
		}
	}
}
