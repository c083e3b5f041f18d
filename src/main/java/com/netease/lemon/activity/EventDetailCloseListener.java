/*
 * Click handler given to the intro block. It finishes the event detail activity, reached through
 * its owning callback.
 */
package com.netease.lemon.activity;

import android.view.View;

class EventDetailCloseListener implements View.OnClickListener {
    final EventDetailCallback2 owner;

    EventDetailCloseListener(EventDetailCallback2 owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.activity.finish();
    }
}
