/*
 * Loads every row of LikedEventDao; BaseCursorLoader runs this query in the background each time
 * the loader starts.
 */
package com.netease.lemon.loader;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.db.dao.LikedEventDao;

public class SimpleCursorLoader extends BaseCursorLoader {

    public SimpleCursorLoader(Context context) {
        super(context);
    }

    @Override
    public Cursor queryCursor() {
        return LikedEventDao.getInstance().queryAll();
    }
}
