/*
 * Resets the user session with false and then opens the home tab, leaving the channel suggestion
 * page.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.storage.account.UserSession;

class FollowAllClickListener implements View.OnClickListener {

    final SuggestFollowChannelActivity activity;

    FollowAllClickListener(SuggestFollowChannelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession.resetSession(false);
        activity.helper.openHomeTab();
    }
}
