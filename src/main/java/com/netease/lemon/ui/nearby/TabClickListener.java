/*
 * Reports a tap on one tab to the bar's OnTabSelectListener, but only when that tab is not already
 * selected and a listener is set; it does not change the selection itself.
 */
package com.netease.lemon.ui.nearby;

import android.view.View;

import com.netease.lemon.meta.vo.EventType;

class TabClickListener implements View.OnClickListener {
    final NearbyTabBar tabBar;

    private EventType eventType;

    TabClickListener(NearbyTabBar tabBar, EventType eventType) {
        this.tabBar = tabBar;
        this.eventType = eventType;
    }

    @Override
    public void onClick(View v) {
        if (!eventType.equals(tabBar.selectedType) && tabBar.selectTabListener != null) {
            tabBar.selectTabListener.onTabSelected(eventType);
        }
    }
}
