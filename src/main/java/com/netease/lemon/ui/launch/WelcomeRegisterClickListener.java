package com.netease.lemon.ui.launch;

import android.view.View;

/**
 * Opens the registration screen from the welcome page; the welcome activity is not finished here.
 */
class WelcomeRegisterClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeRegisterClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.start3(activity);
    }

}
