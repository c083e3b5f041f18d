/*
 * Opens the university picker through the activity's helper when clicked, with 7 as the request
 * code.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileFillOptionSevenListener implements View.OnClickListener {

    final ProfileFillActivity activity;

    ProfileFillOptionSevenListener(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openSelectUniversity(7);
    }
}
