/*
 * Click handler with an empty body, so a click on its view changes nothing.
 */
package com.netease.lemon.activity;

import android.view.View;

class PhotoGalleryNoOpListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryNoOpListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

}
