/*
 * Builds media-store cursors of local images (id, display name, file path) and maps rows to
 * LocalPhoto or Photo objects. The query methods differ only in how they build the selection: by
 * bucket with newest first, by one id, by a set of ids, or one row of all images. The parse
 * methods read columns by name, so they work with any of these cursors once the caller has moved
 * it to a row. All queries use the application's content resolver on external storage.
 */
package com.netease.lemon.storage.db.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.meta.vo.LocalPhoto;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.cache2.LoginCache;

import java.util.Set;

/**
 * 全部相片查询
 */
public class PhotoQuery {

    private static PhotoQuery instance = new PhotoQuery();

    public static PhotoQuery getInstance() {
        return instance;
    }

    private PhotoQuery() {
    }

    public LocalPhoto parsePhoto(Cursor cur) {
        LocalPhoto ret = new LocalPhoto();
        ret.setName(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
        ret.setId(cur.getLong(cur.getColumnIndex(MediaStore.Images.Media._ID)));
        ret.setPath(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA)));
        return ret;
    }

    /**
     * Returns null for a null cursor. Otherwise it copies the id and file path and stamps the
     * photo with the logged-in user's id, so LoginCache.getUser() must return a user.
     */
    public Photo toPhoto(Cursor cur) {
        Photo photo;
        if (cur == null) {
            photo = null;
        } else {
            photo = new Photo();
            photo.setId(cur.getLong(cur.getColumnIndex(MediaStore.Images.Media._ID)));
            photo.setUrl(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA)));
            photo.setUserId(LoginCache.getUser().getId());
        }
        return photo;

    }

    public Cursor queryByBucket(String albumId) {
        String[] projection =
                {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                };

        String selection;
        // albumId is placed in the SQL without quotes, so it is compared as a number. A null
        // albumId selects every image.
        if (albumId != null) {
            selection = MediaStore.Images.Media.BUCKET_ID + " == " + albumId;
        } else {
            selection = "0=0";//取所有
        }
        // Closes the provider's wrapping parenthesis, adds ORDER BY datetaken desc so the newest
        // photos come first, and comments out the trailing parenthesis.
        selection += ") order by datetaken desc --(";


        ContentResolver content = LemonApplication.getApp().getContentResolver();
        Cursor cur = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        return cur;
    }

    public Cursor queryById(long id) {
        String selection;
        Cursor cur;
        String[] projection =
                {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                };

        selection = MediaStore.Images.Media._ID + " == " + id;
        ContentResolver content = LemonApplication.getApp().getContentResolver();
        cur = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        return cur;
    }

    public Cursor queryAll() {
        String[] projection =
                {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                };


        // LIMIT 0,1 means this cursor holds at most one row, the first matching image.
        String selection = "0=0) limit 0,1 --(";


        ContentResolver content = LemonApplication.getApp().getContentResolver();
        Cursor cur = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        Log.d("ddd", "total:" + cur.getCount());
        return cur;
    }

    public Cursor queryByIds(Set<Long> ids) {
        String[] projection =
                {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                };

        String selection;
        int idx = 0;
        selection = MediaStore.Images.Media._ID + " in (";
        // Joins the ids with separators, adding " , " after every id except the last. For {3, 7},
        // idx 0 < 1 adds a separator after 3, and idx 1 < 1 fails, which gives "_id in (3 , 7)".
        // An empty set gives "in ()", which SQLite treats as matching no row.
        for (Long id : ids) {
            selection += id;
            if (idx++ < ids.size() - 1) {
                selection += " , ";
            }
        }
        selection += ")";

        ContentResolver content = LemonApplication.getApp().getContentResolver();
        Cursor cur = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        return cur;
    }


}
