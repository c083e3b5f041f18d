package com.netease.lemon.ui.launch;

import android.view.View;

/**
 * Opens the full login screen with the back-to-launcher flag false, so closing it only finishes
 * it.
 */
class ReloginOtherMethodClickListener implements View.OnClickListener {

    final ReloginActivity activity;

    ReloginOtherMethodClickListener(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.start(activity,false);
    }

}
