/*
 * Cursor loader listing one local album's photos: each query reads the activity's current album id
 * and asks the photo DAO singleton for that bucket's photos.
 */
package com.netease.lemon.activity;

import android.database.Cursor;

import com.netease.lemon.db.localmedia.LocalPhotoDao;
import com.netease.lemon.loader.BaseCursorLoader;

public class LocalPhotoCursorAdapter extends BaseCursorLoader {

    protected LocalPhotoActivity activity;

    public LocalPhotoCursorAdapter(LocalPhotoActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public Cursor queryCursor() {
        LocalPhotoDao dao = LocalPhotoDao.getInstance();
        return dao.queryPhotosByBucket(activity.getAlbumId());
    }
}
