package com.netease.lemon.ui.launch;

import android.view.View;

/**
 * Forwards a click on the welcome screen's login button to the activity's goToNextPage.
 */
class WelcomeLoginClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeLoginClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         activity.goToNextPage();
    }

}
