/*
 * Handles the server's answer to a photo delete. On a true result it removes the current photo
 * from the gallery list and clamps the position. It then rebuilds the pager, or leaves the gallery
 * when no photos remain.
 */
package com.netease.lemon.activity;

import android.util.Log;

import com.netease.lemon.storage.callback.BaseCallback;

class PhotoGalleryDeleteCallback extends BaseCallback<Boolean> {

	final PhotoGalleryDeleteConfirmListener parent;

	PhotoGalleryDeleteCallback(PhotoGalleryDeleteConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Boolean result) {
		// This is set before the result check, so a false result also re-arms active for the next
		// scroll callback.
		parent.parent.activity.active = true;
		if (result) {
			parent.parent.activity.uploadFinished = true;
			parent.parent.activity.photos.remove(parent.parent.activity.currentPosition);
			Log.d("PhotoGalleryActivity",
					("curPos:" + parent.parent.activity.currentPosition + ",photos size:"
							+ parent.parent.activity.photos.size()));
			// Deleting the last item leaves the position one past the end. For example, 3 photos
			// at position 2 become 2 photos, so the position moves back to 1.
			if (parent.parent.activity.currentPosition == parent.parent.activity.photos.size()) {
				parent.parent.activity.currentPosition = parent.parent.activity.currentPosition - 1;
			}
			// This is reached only when the list became empty: position 0 dropped to -1 by the
			// step above.
			if (parent.parent.activity.currentPosition < 0) {
				parent.parent.activity.currentPosition = 0;
			}
			if (parent.parent.activity.photos != null && parent.parent.activity.photos.size() > 0) {
				parent.parent.activity.setupPager(parent.parent.activity.currentPosition);
			} else {
				parent.parent.activity.exitActivity();
			}
		}
	}

}
