/*
 * Exposes one shared instance that reads local image albums from the media store. queryAlbums
 * returns a cursor with one row per image bucket, and parseAlbum turns the current row of that
 * cursor into a LocalAlbum. parseAlbum reads columns by the positions and names that queryAlbums
 * projects, so the two must change together. Queries go through the application's content resolver
 * on external storage.
 */
package com.netease.lemon.storage.db.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.meta.vo.LocalAlbum;

/**
 * 专辑查询
 */
public class AlbumQuery {

    private static AlbumQuery instance = new AlbumQuery();

    public static AlbumQuery getInstance() {
        return instance;
    }

    private AlbumQuery() {
    }

    /**
     * The caller must position the cursor on a row first. Index 5 is the sixth projected column,
     * "count(_id)", so the image count depends on the projection order in queryAlbums.
     */
    public LocalAlbum parseAlbum(Cursor cur) {
        LocalAlbum ret = new LocalAlbum();
        ret.setId(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
        ret.setImgCnt(cur.getInt(5));
        ret.setName(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
        // In a grouped query, SQLite takes the _id, name and path from one row of the bucket, and
        // that image becomes the album's thumbnail.
        ret.setThumbImgId(cur.getLong(cur.getColumnIndex(MediaStore.Images.Media._ID)));
        ret.setThumbImgName(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
        ret.setThumbImgPath(cur.getString(cur.getColumnIndex(MediaStore.Images.Media.DATA)));
        return ret;
    }

    public Cursor queryAlbums() {
        String[] projection =
                {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,

                        "count(_id)"
                };

        // The selection relies on the provider putting it inside parentheses. It closes that
        // parenthesis, adds GROUP BY bucket_id so each row is one album, and uses -- to turn the
        // provider's closing parenthesis into a comment.
        String selection = " 0==0) group by " + MediaStore.Images.Media.BUCKET_ID + " --(";

        ContentResolver content = LemonApplication.getApp().getContentResolver();
        Cursor cur = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        Log.d("ddd", "total:" + cur.getCount());
        return cur;
    }


}
