/*
 * Shows a user's portrait full screen, keyed by the email hash from the intent. onCreate shows a
 * loading dialog that outside taps cannot dismiss and requests the XL image with a
 * PortraitLoadCallback. That callback can reach loadPortrait through access$000, which loads the L
 * size into the view with the same dialog. Any touch finishes the activity.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.netease.lemon.R;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.ImageLoadingDialog;

public class PortraitShowerActivity extends BaseActivity{
	// Accessor used by the portrait load callback
	static void access$000(PortraitShowerActivity activity, ImageView imageView, ImageLoadingDialog loading, String emailMd5) {
		activity.loadPortrait(imageView, loading, emailMd5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portrait_shower);
		String emailMd5 = getIntent().getStringExtra("user_email_md5");
		String url = UserPortraitUtil.buildPortraitUrl(ImageSize.XL, emailMd5);
		ImageLoadingDialog loading = new ImageLoadingDialog(this);
		PortraitShowerCancelListener listener = new PortraitShowerCancelListener(this);
		// Outside taps never dismiss the dialog; only a cancel, such as Back, reaches the cancel
		// listener.
		loading.setCanceledOnTouchOutside(false);
		loading.setOnCancelListener(listener);
		loading.show();
		ImageView imageView = (ImageView)findViewById(R.id.original_portrait);
		PortraitLoadCallback callback = new PortraitLoadCallback(this, imageView, loading, emailMd5);
		// No target view is passed, so the XL result reaches only the callback.
		ImageRequestor.load(url, null, null, null, callback);
	}
	
	void loadPortrait(ImageView imageView, ImageLoadingDialog loading, String emailMd5) {
		String url = UserPortraitUtil.buildPortraitUrl(ImageSize.L, emailMd5);
		ImageRequestor.load(url, imageView, loading);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event, a down included, closes the screen.
		finish();
		return true;
	}
	
}
