/*
 * Callback NearbyTabBar's tabs use to report which event type was tapped.
 */
package com.netease.lemon.ui.nearby;

import com.netease.lemon.meta.vo.EventType;

public interface OnTabSelectListener {
    public void onTabSelected(EventType eventType);
}
