package com.netease.lemon.ui.nearby;

import android.content.Context;

import com.netease.lemon.meta.vo.EventType;

/**
 * Nearby list page for EventType.nearbyMovie.
 */
public class NearbyMovieList extends NearbyBaseList {

    public NearbyMovieList(Context context) {
        super(context);
    }

    @Override
    protected EventType getEventType() {
        return EventType.nearbyMovie;
    }

}
