/*
 * Opens a conversation with the profile's target user, naming it with the "me" string on one's own
 * page or the nickname currently shown otherwise.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;

class PersonHomeTalkClickListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    PersonHomeTalkClickListener(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = (activity.isSelf) ? (activity.getResources().getString(R.string.me)) : activity.profileViews.nickname
                .getText().toString();
        activity.helper.openConversation(activity.targetUserId, name);
    }
}
