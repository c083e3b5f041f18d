/*
 * Loads user detail rows from UserDetailDao, selected by two keys fixed at construction;
 * BaseCursorLoader runs the query in the background whenever the loader starts.
 */
package com.netease.lemon.loader;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.db.dao.UserDetailDao;

public class PairCursorLoader extends BaseCursorLoader {

    private String key1;
    private String key2;

    public PairCursorLoader(Context context, String key1, String key2) {
        super(context);
        this.key1 = key1;
        this.key2 = key2;
    }

    @Override
    public Cursor queryCursor() {
        return UserDetailDao.getInstance().queryDetails(key1, key2);
    }
}
