/*
 * Starts uploading the selected local photos: the photo loader is told the total and starts
 * checking progress before the upload request is sent with it as listener.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.storage.request.album.LocalPhotosRequestor;

class PhotoUploadClickListener implements View.OnClickListener {

    final LocalPhotoActivity activity;

    PhotoUploadClickListener(LocalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int count = activity.selectedPhotos.size();
        activity.photoLoader.setTotal(count);
        activity.photoLoader.checkProgress();
        // The longer screen side is passed as max, e.g. 720 wide and 1280 high gives 1280.
        int max = (activity.screenHeight > activity.screenWidth) ? activity.screenHeight : activity.screenWidth;
        LocalPhotosRequestor.loadPhotos(activity.selectedPhotos, max, activity.photoLoader);
    }

}
