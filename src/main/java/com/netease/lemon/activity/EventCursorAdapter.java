/*
 * Cursor loader whose background query returns the album cursor from the local album DAO
 * singleton; the base loader class decides when the query runs.
 */
package com.netease.lemon.activity;

import android.content.Context;
import android.database.Cursor;

import com.netease.lemon.db.localmedia.LocalAlbumDao;
import com.netease.lemon.loader.BaseCursorLoader;

public class EventCursorAdapter extends BaseCursorLoader {

    public EventCursorAdapter(Context context) {
        super(context);
    }

    @Override
    public Cursor queryCursor() {
        LocalAlbumDao dao = LocalAlbumDao.getInstance();
        return dao.queryAlbums();
    }

}
