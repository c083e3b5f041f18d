/*
 * Uploads the previewed photo file together with its position. Before that, it tells the loader to
 * expect exactly one upload and to check progress.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.storage.request.album.UploadPhotoRequestor;

import java.io.File;

class PhotoPreviewSaveListener implements View.OnClickListener {

	final PhotoPreviewActivity activity;
	final int position;

	PhotoPreviewSaveListener(PhotoPreviewActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The total is set before the upload starts, so progress counts against a single file.
		activity.loader.setTotal(1);
		activity.loader.checkProgress();

		UploadPhotoRequestor.uploadPhoto(new File(activity.photoPath), position, activity.loader);
	}

}
