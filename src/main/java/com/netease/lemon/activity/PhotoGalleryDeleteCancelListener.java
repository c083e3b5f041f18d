/*
 * Negative-button handler of the photo delete dialog. It only cancels the dialog, so no delete
 * request is sent.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class PhotoGalleryDeleteCancelListener implements DialogInterface.OnClickListener {

	final PhotoGalleryDeleteListener parent;

	PhotoGalleryDeleteCancelListener(PhotoGalleryDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
