/*
 * Click handler on the horoscope filter field; it calls dateHelper.openHoroscopeChooser with no
 * arguments.
 */
package com.netease.lemon.fragment;

import android.view.View;

/**
 * 星座选择
 */
class FilterClickListener implements View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    FilterClickListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.dateHelper.openHoroscopeChooser();
    }
}
