package com.netease.lemon.activity;

import android.view.View;

class ReloginCancelListener implements View.OnClickListener {

    final ReloginActivity activity;

    ReloginCancelListener(ReloginActivity activity) {
        this.activity = activity;
    }

    /**
     * Another account logs in on the full login page; back there returns here.
     */
    @Override
    public void onClick(View v) {
        activity.helper.openLogin(false);
    }
}
