/*
 * Runs the subclass's queryCursor on a background thread in loadInBackground. onStartLoading
 * forces a new load every time the loader starts, so each subclass supplies only its query.
 */
package com.netease.lemon.loader;

import android.content.Context;
import android.database.Cursor;

public abstract class BaseCursorLoader extends android.support.v4.content.AsyncTaskLoader {

    public BaseCursorLoader(Context context) {
        super(context);
    }

    public Cursor getCursor() {
        return queryCursor();
    }

    public abstract Cursor queryCursor();

    @Override
    public Object loadInBackground() {
        return getCursor();
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }
}
