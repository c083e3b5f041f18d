/*
 * Completes a stored profile fill: on success it deletes the PROFILE_FILL entry and asks
 * GetUserRequestor to reload the user with no callback; on error it only logs, keeping the entry
 * for a later resume.
 */
package com.netease.lemon.storage.user;

import android.util.Log;

import com.netease.lemon.db.dao.MapDao;
import com.netease.lemon.storage.callback.Callback;

final class ProfileFillCallback implements Callback<Boolean> {
	
	@Override
	public void onSuccess(Boolean result) {
		MapDao.getInstance().remove("PROFILE_FILL");
		GetUserRequestor.requestUser(null);
		Log.i("OfflineProfileFillRequestor", "succ to OfflineProfileFill");
	}

	@Override
	public void onError(Exception ex) {
		Log.w("OfflineProfileFillRequestor", "fail to profile fill", ex);
	}
	

}
