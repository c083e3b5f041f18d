/*
 * Callback for an image upload. On success it stores the returned path in imagePath, hides the
 * add-image container, shows a preview of the local imageFile and shows a success dialog. On error
 * it shows a failure dialog and deletes the local file.
 */
package com.netease.lemon.activity;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.LoadingDialogManager;

class CreateEventUploadCallback extends BaseCallback<String> {
	final CreateEventActivity activity;

	CreateEventUploadCallback(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String path) {
		Log.d("CreateEventActivity", path);
		activity.addImageContainer.setVisibility(View.GONE);
		activity.imagePath = path;
		// Clearing the drawable first makes setImageURI load the image again, even if the same URI
		// was shown before.
		activity.editImage.setImageDrawable(null);
		activity.editImage.setImageURI(Uri.fromFile(activity.imageFile));
		activity.editImage.setVisibility(View.VISIBLE);
		LoadingDialogManager.getInstance(LemonApplication.getLemonApp())
				.showSuccess(R.drawable.uploading_success,
						R.string.loading_complete);
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		LoadingDialogManager.getInstance(LemonApplication.getLemonApp()).showError(R.drawable.uploading_fail, R.string.loading_fail);
		if (activity.imageFile != null && activity.imageFile.exists())
			activity.imageFile.delete();
	}
}
