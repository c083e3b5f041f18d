/*
 * Opens the college picker for the user's university when one is set, and otherwise the university
 * picker.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.po.User;

class ProfileCompleteUniversityClickListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;
	final User user;

	ProfileCompleteUniversityClickListener(ProfileCompleteActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		// The user is captured when the listener is built, and its university id is read again on
		// every click. An id of 0 or below counts as unset.
		if (user.getUniversityId() > 0) {
			activity.helper.openSelectCollegeChecked(7,user.getUniversityId(), true);
		} else {
			activity.helper.openSelectUniversity(7);
		}
	}

}
