/*
 * Click handler that closes the photo gallery by finishing its activity and changes nothing else.
 */
package com.netease.lemon.activity;

import android.view.View;

class PhotoGalleryBackListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryBackListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
