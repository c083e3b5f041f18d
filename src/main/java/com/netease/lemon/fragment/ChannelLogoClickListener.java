/*
 * Shows the channel logo by passing logoUrl to dateHelper.openImageShower, but only when
 * NetworkUtil2.checkNetwork reports a connection.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.util.NetworkUtil2;

/**
 * 频道logo
 */
class ChannelLogoClickListener implements android.view.View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    ChannelLogoClickListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil2.checkNetwork()) {
            fragment.dateHelper.openImageShower(fragment.logoUrl);
        }
    }
}
