/*
 * A click handler on the welcome page that calls openRegister on the activity's helper.
 */
package com.netease.lemon.activity;

import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener {

    final WelcomeActivity activity;
    WelcomeSkipClickListener(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Leaves the welcome flow for registration.
        activity.helper.openRegister();
    }
}
