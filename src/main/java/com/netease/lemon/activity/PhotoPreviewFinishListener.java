/*
 * Upload-result listener that marks the preview's upload as finished and closes it. The counts are
 * ignored.
 */
package com.netease.lemon.activity;

import com.netease.lemon.storage.callback.UploadResultListener;

class PhotoPreviewFinishListener implements UploadResultListener {

	final PhotoPreviewActivity activity;

	PhotoPreviewFinishListener(PhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadComplete(int total, int success, int fail) {
		activity.uploadFinished = true;
		activity.finish();
	}

}
