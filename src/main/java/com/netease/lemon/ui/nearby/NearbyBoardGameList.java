/*
 * Supplies EventType.nearbyBoardGame to NearbyBaseList as this list page's event type.
 */
package com.netease.lemon.ui.nearby;

import android.content.Context;

import com.netease.lemon.meta.vo.EventType;

public class NearbyBoardGameList extends NearbyBaseList {

    public NearbyBoardGameList(Context context) {
        super(context);
    }

    @Override
    protected EventType getEventType() {
        return EventType.nearbyBoardGame;
    }

}
