/*
 * Uploads local photos chosen by id one at a time: loadPhotos opens a cursor over them, and
 * loadNext, re-entered from CursorPhotoCallback after each upload finishes, takes one row per step
 * until the cursor runs out.
 */
package com.netease.lemon.storage.request.album;

import android.database.Cursor;

import com.netease.lemon.db.localmedia.LocalPhotoDao;
import com.netease.lemon.meta.vo.LocalPhoto;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;

import java.io.File;
import java.util.Set;

public class LocalPhotosRequestor extends BaseRequestor<Photo> {
    private static LocalPhotosRequestor INSTANCE = new LocalPhotosRequestor();

    private LocalPhotosRequestor() {

    }

    public static void loadPhotos(Set<Long> photoIds, int sampleSize, Callback<Photo> callback) {
        // The query runs on the calling thread; only the uploads go through the task executor.
        Cursor cursor = LocalPhotoDao.getInstance().queryPhotosByIds(photoIds);
        CursorPhotoCallback cursorCallback = new CursorPhotoCallback(callback, cursor, sampleSize);
        loadNext(cursor, sampleSize, cursorCallback);
    }

    @Deprecated
    @Override
    public Photo run(Object[] args) {
        return null;
    }

    static void loadNext(Cursor cursor, int sampleSize, Callback<Photo> callback) {
        // The cursor is closed only here, once rows run out; with no rows at all the callback is
        // never invoked.
        if (!cursor.moveToNext()) {
            cursor.close();
        } else {
            LocalPhoto photo = LocalPhotoDao.getInstance().toLocalPhoto(cursor);
            UploadPhotoRequestor.uploadPhoto(new File(photo.getPath()), sampleSize, callback);
        }
    }
}
