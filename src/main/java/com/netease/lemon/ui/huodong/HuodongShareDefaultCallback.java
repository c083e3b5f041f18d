package com.netease.lemon.ui.huodong;

import android.graphics.Bitmap;

import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.ui.share.ShareActivity;

class HuodongShareDefaultCallback extends NetworkErrorListener<Bitmap> {
	final String sharePicUrl;
	final HuodongShareClickListener listener;

	HuodongShareDefaultCallback(HuodongShareClickListener listener, String sharePicUrl) {
		this.listener = listener;
		this.sharePicUrl = sharePicUrl;
	}

	@Override
	public void onSuccess(Bitmap result) {
		// Starts the share screen with the same arguments as HuodongSharePicCallback. With a blank
		// share picture the click listener calls this at once, with no bitmap.
		ShareActivity.start(listener.activity, listener.activity.activity.getTitle(), sharePicUrl, listener.activity.activity.getId(), false, true);
	}
}
