/*
 * Reads the device's image albums from the MediaStore external images provider. queryAlbums
 * returns one row per bucket together with an image count, and toLocalAlbum turns the cursor's
 * current row into a LocalAlbum. A single eagerly created instance is shared.
 */
package com.netease.lemon.db.localmedia;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.LocalAlbum;

public class LocalAlbumDao {

    private static LocalAlbumDao instance = new LocalAlbumDao();

    private LocalAlbumDao(){}

    public static LocalAlbumDao getInstance() {
        return instance;
    }

    public LocalAlbum toLocalAlbum(Cursor cursor) {
        LocalAlbum album = new LocalAlbum();
        album.setId(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
        // Index 5 is the count(_id) column, the sixth entry of the queryAlbums projection, so this
        // only works on cursors from that query. A bucket holding 12 images reads 12 here.
        album.setImgCnt(cursor.getInt(5));
        album.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
        album.setThumbImgId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        album.setThumbImgName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
        album.setThumbImgPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
        return album;
    }

    /**
     * Because rows are grouped by bucket, each row's _id, display name and path come from one
     * image in that bucket, and toLocalAlbum uses that image as the album thumbnail.
     */
    public Cursor queryAlbums() {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                "count(" + MediaStore.Images.Media._ID + ")"
        };
        // The selection closes the provider's WHERE clause to append a GROUP BY; "--(" comments out the rest.
        Cursor cursor = LemonApplication.getLemonApp().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, " 0==0) group by " + MediaStore.Images.Media.BUCKET_ID + " --(", null, "");
        Log.d("ddd", "total:" + cursor.getCount());
        return cursor;
    }
}
