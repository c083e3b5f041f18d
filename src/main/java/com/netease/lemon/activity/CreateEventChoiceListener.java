/*
 * Picture source dialog handler: item 0 launches the camera, and any other index, for example 1,
 * launches the gallery.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class CreateEventChoiceListener implements DialogInterface.OnClickListener {
	final CreateEventActivity activity;

	CreateEventChoiceListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.launchCamera();
		} else {
			activity.launchGallery();
		}
	}
}
