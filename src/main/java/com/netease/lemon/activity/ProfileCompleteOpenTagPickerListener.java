/*
 * Opens the sex selection through the helper, passing the activity's selectedSex as it stands at
 * click time.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileCompleteOpenTagPickerListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;

	ProfileCompleteOpenTagPickerListener(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.helper.openSelectSex(8, activity.selectedSex);
	}

}
