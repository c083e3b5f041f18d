/*
 * Opens the followers list for the profile's target user, passing the "me" string as the name on
 * one's own page and the displayed nickname on anyone else's.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;

class PersonHomeMessageClickListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    PersonHomeMessageClickListener(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = (activity.isSelf) ? (activity.getResources().getString(R.string.me)) : activity.profileViews.nickname
                .getText().toString();
        activity.helper.openFollowers(activity.targetUserId, name);
    }
}
