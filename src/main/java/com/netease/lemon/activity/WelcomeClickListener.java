package com.netease.lemon.activity;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    WelcomeClickListener(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Goes on to re-login when an account is stored, otherwise to login.
        activity.goNext();
    }
}
