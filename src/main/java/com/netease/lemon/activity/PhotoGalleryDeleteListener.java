/*
 * Delete-button handler that asks for confirmation first. It shows an alert whose OK button starts
 * the deletion and whose Cancel button only closes it. Both dialog listeners get this object as
 * parent so they can reach the activity.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.widget.LemonAlertDialog;

class PhotoGalleryDeleteListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryDeleteListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		new LemonAlertDialog(activity).setTitle(R.string.menu_item_delete)
				.setContent(R.string.dialog_photo_delete)
				.setPositiveButton(android.R.string.ok, new PhotoGalleryDeleteConfirmListener(this))
				.setNegativeButton(android.R.string.cancel, new PhotoGalleryDeleteCancelListener(this)).create().show();
	}

}
