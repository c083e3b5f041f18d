/*
 * Loads CalendarEventDao rows for the key fixed at construction, running the query on
 * BaseCursorLoader's background thread each time the loader starts.
 */
package com.netease.lemon.loader;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.db.dao.CalendarEventDao;

public class KeyedCursorLoader extends BaseCursorLoader {

    private String key;

    public KeyedCursorLoader(Context context, String key) {
        super(context);
        this.key = key;
    }

    @Override
    public Cursor queryCursor() {
        return CalendarEventDao.getInstance().queryByKey(key);
    }
}
