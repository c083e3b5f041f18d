/*
 * Cancel handler for image editing. It deletes the file at imagePath when the path is non-empty
 * and the file exists, then finishes with RESULT_OK and no data.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

class EditImageCancelListener implements View.OnClickListener {
	final EditImageActivity activity;

	EditImageCancelListener(EditImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.imagePath)
				&& new File(activity.imagePath).exists()) {
			new File(activity.imagePath).delete();
		}
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
