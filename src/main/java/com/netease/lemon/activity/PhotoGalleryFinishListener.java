package com.netease.lemon.activity;

import com.netease.lemon.storage.callback.UploadResultListener;

/**
 * Upload-result listener that marks the gallery's upload as finished and closes it. The total,
 * success and fail counts are ignored.
 */
class PhotoGalleryFinishListener implements UploadResultListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryFinishListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadComplete(int total, int success, int fail) {
		activity.uploadFinished = true;
		activity.finish();
	}

}
