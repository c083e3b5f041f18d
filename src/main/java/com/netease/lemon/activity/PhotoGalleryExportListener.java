/*
 * Starts loading the selected photos. The loader is told how many to expect and checks its
 * progress. The local photos are then requested, scaled to the screen's longer side.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.storage.request.album.LocalPhotosRequestor;

class PhotoGalleryExportListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryExportListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int photoCount = activity.selectedIds.size();
		
		activity.loader.setTotal(photoCount);
		activity.loader.checkProgress();
		
		// For example, a 720x1280 screen gives 1280, so the limit is the same in either
		// orientation.
		int longSide = activity.screenHeight > activity.screenWidth ? activity.screenHeight : activity.screenWidth;
		LocalPhotosRequestor.loadPhotos(activity.selectedIds, longSide, activity.loader);
	}

}
