/*
 * Opens the full liked persons list from the count badge, passing the total given through setCount
 * (0 until set) with the event and calendar ids.
 */
package com.netease.lemon.activity;

import android.view.View;

class LikedCountClickListener implements View.OnClickListener {
    final LikedFriendsCallback host;
    private int count;

    LikedCountClickListener(LikedFriendsCallback host) {
        this.host = host;
        count = 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        host.host.activity.helper.openEventLikedPersons(count,
                host.host.activity.eventId, host.host.activity.eventCalendarId);
    }
}
