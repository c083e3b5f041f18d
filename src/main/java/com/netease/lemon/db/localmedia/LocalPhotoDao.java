/*
 * Queries the MediaStore external images provider for photos by bucket, by a set of ids, or just
 * the first one. It also maps the current cursor row to a LocalPhoto or a Photo. Each query
 * returns a cursor that the caller must position and close. A single eagerly created instance is
 * shared.
 */
package com.netease.lemon.db.localmedia;

import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.LocalPhoto;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.account.UserSession;

import java.util.Set;

public class LocalPhotoDao {

    private static LocalPhotoDao instance = new LocalPhotoDao();

    private LocalPhotoDao(){}

    public static LocalPhotoDao getInstance() {
        return instance;
    }

    public LocalPhoto toLocalPhoto(Cursor cursor) {
        LocalPhoto photo = new LocalPhoto();
        photo.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)));
        photo.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        photo.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
        return photo;
    }

    public Photo toPhoto(Cursor cursor) {
        Photo photo = new Photo();
        photo.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        photo.setUrl(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
        // Stamps the photo with the id of the current session's user, so this needs a logged-in
        // session.
        photo.setUserId(UserSession.getUser().getId());
        return photo;
    }

    public Cursor queryPhotosByBucket(String bucketId) {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // A null bucketId selects every image through the always-true 0=0. Otherwise the id is
        // compared unquoted, for example bucket_id == 1234.
        String selection = bucketId != null ? MediaStore.Images.Media.BUCKET_ID + " == " + bucketId : "0=0";
        // Closes the provider's WHERE clause to append an ORDER BY; "--(" comments out the rest.
        selection += ") order by " + MediaStore.Images.Media.DATE_TAKEN + " desc --(";
        Cursor cursor = LemonApplication.getLemonApp().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        return cursor;
    }

    public Cursor queryFirstPhoto() {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // Closing the WHERE clause and adding limit 0,1 returns at most one row. Because no ORDER
        // BY is given, which row comes back depends on the provider's order.
        String selection = "0=0) limit 0,1 --(";
        Cursor cursor = LemonApplication.getLemonApp().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        Log.d("ddd", "total:" + cursor.getCount());
        return cursor;
    }

    public Cursor queryPhotosByIds(Set<Long> ids) {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        // Builds a comma-separated IN list where the separator follows every id except the last.
        // So {7, 9} gives "_id in (7 , 9)", and an empty set gives "_id in ()".
        String selection = MediaStore.Images.Media._ID + " in (";
        int index = 0;
        for(Long id : ids) {
            selection += id;
        	if(index++ < ids.size()-1) {
        		selection += " , ";
        	}
        }
        selection += ")";
        Cursor cursor = LemonApplication.getLemonApp().getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, "");
        return cursor;
    }
}
