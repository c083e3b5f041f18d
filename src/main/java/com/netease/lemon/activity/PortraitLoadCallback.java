/*
 * Puts a loaded portrait bitmap into its image view and dismisses the loading dialog. A null
 * bitmap or an error makes the activity load the same URL again with the same view and dialog.
 */
package com.netease.lemon.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.widget.ImageLoadingDialog;

class PortraitLoadCallback implements Callback<Bitmap> {

	final PortraitShowerActivity activity;
	final ImageView imageView;
	final ImageLoadingDialog loadingDialog;
	final String url;

	PortraitLoadCallback(PortraitShowerActivity activity, ImageView imageView, ImageLoadingDialog loadingDialog, String url) {
		this.activity = activity;
		this.imageView = imageView;
		this.loadingDialog = loadingDialog;
		this.url = url;
	}

	@Override
	public void onSuccess(Bitmap bitmap) {
		// A null bitmap counts as a failure, the same as onError. It starts another load, and the
		// dialog stays up until a bitmap arrives.
		if (bitmap == null) {
			activity.loadPortrait(imageView, loadingDialog, url);
		} else {
			// The view is made visible only once a bitmap is set.
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(Exception e) {
		activity.loadPortrait(imageView, loadingDialog, url);
	}

}
