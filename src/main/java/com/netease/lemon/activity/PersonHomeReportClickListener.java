/*
 * Opens the following list for the profile's target user, named with the "me" string on one's own
 * page and with the on-screen nickname otherwise.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;

class PersonHomeReportClickListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    PersonHomeReportClickListener(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = (activity.isSelf) ? (activity.getResources().getString(R.string.me)) : activity.profileViews.nickname
                .getText().toString();
        activity.helper.openFollowing(activity.targetUserId, name);
    }
}
