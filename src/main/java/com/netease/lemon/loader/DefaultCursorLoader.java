/*
 * Loads every event row from EventDao; BaseCursorLoader runs this query in the background each
 * time the loader starts.
 */
package com.netease.lemon.loader;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.db.dao.EventDao;

public class DefaultCursorLoader extends BaseCursorLoader {

    public DefaultCursorLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor queryCursor() {
        return EventDao.getInstance().queryAll();
    }
}
