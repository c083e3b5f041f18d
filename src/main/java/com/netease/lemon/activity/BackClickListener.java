/*
 * Click handler that finishes the liked-events list activity, so the back stack returns to the
 * previous screen.
 */
package com.netease.lemon.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LikedEventsListActivity activity;

    BackClickListener(LikedEventsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
