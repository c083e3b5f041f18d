/*
 * Stores a profile-fill request so it can be sent later, when the network is back. profileFill
 * writes the request as JSON under the PROFILE_FILL key and registers a ProfileFillConnListener;
 * resumeProfileFill reloads that JSON, sending it at once when online or registering a listener
 * otherwise. doProfileFill hands the request to ProfileFillRequestor with a ProfileFillCallback,
 * which clears the stored entry on success.
 */
package com.netease.lemon.storage.user;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.MapDao;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.service.NetworkBroadcastReceiver;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.parser.impl.ProfileFillParser;
import com.netease.lemon.util.NetworkUtil2;

/**
 * 离线档案填加
 * 
 */
public class OfflineProfileFillRequestor {

	private static ProfileFillParser parser = new ProfileFillParser();

	// The listener of the stored job; a newer job replaces it, so only the latest fill is sent.
	private static ProfileFillConnListener pendingListener;

	/**
	 * Does nothing without a logged-in user; if the JSON conversion fails, the old entry has
	 * already been removed and no listener is added.
	 */
	public static void profileFill(ProfileFillParam params) {
		User curUser = UserSession.getUser();
		if (curUser == null)
			return;
		String email = curUser.getEmail();
		MapDao.getInstance().remove("PROFILE_FILL");
		try {
			org.json.JSONObject object = parser.toProfileFillJson(params);
			MapDao.getInstance().save(object.toString(), "PROFILE_FILL");
		} catch (org.json.JSONException e) {
			Log.w("OfflineProfileFillRequestor", "fail to add to db", e);
			return;
		}
		addConnListener(params, email);
	}

	private static void addConnListener(ProfileFillParam params, String email) {
		ProfileFillConnListener listener = new ProfileFillConnListener(params,
				email);
		// Must run before pendingListener is overwritten, or the old listener would stay
		// registered with no reference left to remove it.
		NetworkBroadcastReceiver.removeListener(pendingListener);
		pendingListener = listener;
		NetworkBroadcastReceiver.addListener(listener);
		Log.i("OfflineProfileFillRequestor","succ to addConnListener ");
	}

	static void doProfileFill(ProfileFillParam params, String email) {
		
		ProfileFillRequestor.requestProfileFill(params,
				new ProfileFillCallback());

	}

	public static void resumeProfileFill() {
		User curUser = UserSession.getUser();
		if (curUser == null)
			return;
		final String email = curUser.getEmail();
		try {
			String userdetailJson = MapDao.getInstance().get("PROFILE_FILL");
			// No stored job means nothing to resume; any read or parse error is caught below and
			// only logged.
			if (userdetailJson == null) {
				Log.i("OfflineProfileFillRequestor",
						"cur user doesn't have OfflineProfileFill job");
				return;
			}
			org.json.JSONObject object = new org.json.JSONObject(userdetailJson);
			final ProfileFillParam params = parser.parseProfileFill(object);
			if (NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
				doProfileFill(params, email);
			} else {
				addConnListener(params, email);
			}

		} catch (Exception e) {
			Log.w("OfflineProfileFillRequestor", "fail to profileFill", e);
		}
	}

}
