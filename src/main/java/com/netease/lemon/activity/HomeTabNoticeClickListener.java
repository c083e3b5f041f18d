/*
 * Click handler for the notice view; it opens the same message screen as the message button.
 */
package com.netease.lemon.activity;

import android.view.View;

class HomeTabNoticeClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    HomeTabNoticeClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.helper.openMessage();
    }
}
