/*
 * Confirm handler for the crop screen. It saves the cropped image, returns the saved path to the
 * caller as an OK result, and closes the screen.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ImageDragZoomConfirmListener implements View.OnClickListener {

	final ActivityImageDragZoom activity;

	ImageDragZoomConfirmListener(ActivityImageDragZoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The save comes before savedPath is read into the result.
		activity.saveCroppedImage();
		final Intent intent = new Intent();
		intent.putExtra("select_pic_path", activity.savedPath);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
