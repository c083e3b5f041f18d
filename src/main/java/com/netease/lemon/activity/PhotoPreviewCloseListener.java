/*
 * Close handler of the photo preview. It sets recapture on the activity before finishing it.
 */
package com.netease.lemon.activity;

import android.view.View;

class PhotoPreviewCloseListener implements View.OnClickListener {

	final PhotoPreviewActivity activity;

	PhotoPreviewCloseListener(PhotoPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.recapture = true;
		activity.finish();
	}

}
