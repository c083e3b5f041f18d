/*
 * Scrolls the channel home list back to its first row, the header, when the action bar is tapped.
 */
package com.netease.lemon.ui.channel;

import android.view.View;

class ChannelTopClickListener implements View.OnClickListener {
    final ChannelHomeActivity activity;

    ChannelTopClickListener(ChannelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.eventList.getListView().setSelection(0);
    }
}
