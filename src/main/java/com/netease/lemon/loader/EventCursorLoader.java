/*
 * Loads the KeyedLikedEventDao rows stored under one key fixed at construction, such as
 * "CREATED_EVENT" for CreatedEventsFragment; BaseCursorLoader runs the query in the background.
 */
package com.netease.lemon.loader;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.db.dao.KeyedLikedEventDao;

public class EventCursorLoader extends BaseCursorLoader {

    private String eventType;

    public EventCursorLoader(Context context, String eventType) {
        super(context);
        this.eventType = eventType;
    }

    @Override
    public Cursor queryCursor() {
        return KeyedLikedEventDao.getInstance().queryByKey(eventType);
    }
}
