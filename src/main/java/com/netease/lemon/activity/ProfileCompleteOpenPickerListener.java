/*
 * Click handler that opens the nickname editor through the activity's helper.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileCompleteOpenPickerListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;

	ProfileCompleteOpenPickerListener(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.helper.openModifyNickname(3);
	}

}
