/*
 * When the network is available, opens the province and city picker under request code 1, starting
 * from the current province and city.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.util.NetworkUtil2;

/**
 * 选择地点
 */
class LocationPickClickListener implements View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    LocationPickClickListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil2.checkNetwork()) {
            // 记录进入位置选择之前的名称
            fragment.lastCityName = fragment.cityName;
            fragment.dateHelper.openSelectProvince(1,
                    fragment.provinceName, fragment.cityName, true, false);
        }
    }
}
