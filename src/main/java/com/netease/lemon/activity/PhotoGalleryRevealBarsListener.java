/*
 * Click handler that shows both the gallery's action bar and its upload bar again after scrolling
 * has hidden them.
 */
package com.netease.lemon.activity;

import android.view.View;

class PhotoGalleryRevealBarsListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryRevealBarsListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.toggleActionBar(true);
		activity.toggleUploadBar(true);
	}

}
