package com.netease.lemon.activity;

import android.view.View;

class ReloginCancelListener implements View.OnClickListener {

    final ReloginActivity activity;

    ReloginCancelListener(ReloginActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling clears the busy state.
     */
    @Override
    public void onClick(View v) {
        activity.helper.setBusy(false);
    }
}
