/*
 * Opens the college picker with request code 7, passing the current university id and true. It
 * uses the User given at construction, not any later one.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.po.User;

class ProfileFillUniversityListener implements View.OnClickListener {

    final ProfileFillActivity activity;
    final User user;

    ProfileFillUniversityListener(ProfileFillActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openSelectCollegeChecked(7, user.getUniversityId(), true);
    }
}
