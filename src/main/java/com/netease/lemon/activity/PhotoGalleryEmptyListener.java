/*
 * Click handler with an empty body, so a click on its view changes nothing.
 */
package com.netease.lemon.activity;

import android.view.View;

class PhotoGalleryEmptyListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryEmptyListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		
	}

}
