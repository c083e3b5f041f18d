/*
 * Click handler that opens the university selection through the activity's helper.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileCompleteOpenDialogListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;

	ProfileCompleteOpenDialogListener(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.helper.openSelectUniversity(7);
	}
	
}
