/*
 * Submits the completed profile. It builds the fill parameters from the activity's user and checks
 * them with the activity. Only when they are complete does it save the session credentials and
 * send the fill request, which ProfileFillCallback handles.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.user.ProfileFillRequestor;

class ProfileCompleteSubmitListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;

	ProfileCompleteSubmitListener(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ProfileFillParam param = activity.getProfileUser().toProfileFillParam();
		// When the profile is incomplete, the click does nothing here.
		if (activity.isProfileComplete(param)) {
			Credential credential = UserSession.getCredentials();
			// The PC credentials are used when the normal ones are null. Whichever is chosen is
			// saved before the request goes out.
			if (credential == null) {
				credential = UserSession.getPcCredentials();
			}
			UserSession.saveCredentials(credential);
			ProfileFillRequestor.requestProfileFill(param, new ProfileFillCallback(this));
		}
	}

}
