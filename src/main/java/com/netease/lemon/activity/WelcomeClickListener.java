package com.netease.lemon.activity;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    WelcomeClickListener(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap moves to the next welcome page.
        activity.showNextPage();
    }
}
