/*
 * Chains local photo uploads: each result or error is passed to the wrapped callback first, then
 * the next cursor row is started, so uploads run one after another and a failure does not end the
 * chain.
 */
package com.netease.lemon.storage.request.album;

import android.database.Cursor;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.callback.Callback;

final class CursorPhotoCallback implements Callback<Photo> {
    final Callback callback;
    final Cursor cursor;
    final int sampleSize;

    CursorPhotoCallback(Callback callback, Cursor cursor, int sampleSize) {
        this.callback = callback;
        this.cursor = cursor;
        this.sampleSize = sampleSize;
    }

    @Override
    public void onSuccess(Photo result) {
        callback.onSuccess(result);
        LocalPhotosRequestor.loadNext(cursor, sampleSize, this);
    }

    @Override
    public void onError(Exception exception) {
        callback.onError(exception);
        LocalPhotosRequestor.loadNext(cursor, sampleSize, this);
    }
}
