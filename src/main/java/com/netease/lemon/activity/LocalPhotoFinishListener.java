/*
 * Upload result listener that closes the local photo screen once an upload batch completes,
 * ignoring the success, failure and total counts.
 */
package com.netease.lemon.activity;

import com.netease.lemon.storage.callback.UploadResultListener;

class LocalPhotoFinishListener implements UploadResultListener {

    final LocalPhotoActivity activity;

    LocalPhotoFinishListener(LocalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadComplete(int successCount, int failureCount, int totalCount) {
        activity.finish();
    }

}
