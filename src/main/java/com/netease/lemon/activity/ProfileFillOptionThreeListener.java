/*
 * Opens the nickname editor through the activity's helper when clicked, with 3 as the request
 * code.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileFillOptionThreeListener implements View.OnClickListener {

    final ProfileFillActivity activity;

    ProfileFillOptionThreeListener(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openModifyNickname(3);
    }
}
