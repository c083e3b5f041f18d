/*
 * Click handler tied to the event type screen that calls that screen's exitActivity method.
 */
package com.netease.lemon.activity;

import android.view.View;

/**
 * A click closes the event type screen.
 */
class EventTypeRefreshClickListener implements View.OnClickListener {
    final EventTypeActivity activity;

    EventTypeRefreshClickListener(EventTypeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.exitActivity();
    }
}
