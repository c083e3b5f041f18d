/*
 * Positive-button handler of the delete dialog. It dismisses the dialog and asks the server to
 * delete the current photo for the session user, and PhotoGalleryDeleteCallback handles the reply.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.album.DeletePhotoRequestor;

class PhotoGalleryDeleteConfirmListener implements DialogInterface.OnClickListener {

	final PhotoGalleryDeleteListener parent;

	PhotoGalleryDeleteConfirmListener(PhotoGalleryDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The photo id is read at click time, so the delete targets whichever page is showing when
		// OK is pressed.
		DeletePhotoRequestor.deletePhoto(((Photo) parent.activity.photos.get(parent.activity.currentPosition)).getId(),
				UserSession.getUser().getId(), new PhotoGalleryDeleteCallback(this));
	}

}
