package com.netease.lemon.activity;

import android.view.View;

class HomeTabCancelClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    HomeTabCancelClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    /**
     * A click opens the event type screen (request 8) to create an event.
     */
    public void onClick(View view) {
        activity.helper.openEventType();
    }
}
