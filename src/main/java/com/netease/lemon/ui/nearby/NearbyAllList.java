/*
 * Supplies EventType.nearbyAll to NearbyBaseList as this list page's event type.
 */
package com.netease.lemon.ui.nearby;

import android.content.Context;

import com.netease.lemon.meta.vo.EventType;

public class NearbyAllList extends NearbyBaseList {

    public NearbyAllList(Context context) {
        super(context);
    }

    @Override
    protected EventType getEventType() {
        return EventType.nearbyAll;
    }

}
