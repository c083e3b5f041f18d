/*
 * Runs once the share picture has loaded and starts the share screen with the activity's title,
 * the picture URL and the activity id; the bitmap itself is not used. The arguments match
 * HuodongShareDefaultCallback, which is used when there is no picture.
 */
package com.netease.lemon.ui.huodong;

import android.graphics.Bitmap;

import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.ui.share.ShareActivity;

class HuodongSharePicCallback extends NetworkErrorListener<Bitmap> {
	final String sharePicUrl;
	final HuodongShareClickListener listener;

	HuodongSharePicCallback(HuodongShareClickListener listener, String sharePicUrl) {
		this.listener = listener;
		this.sharePicUrl = sharePicUrl;
	}

	@Override
	public void onSuccess(Bitmap result) {
		ShareActivity.start(listener.activity, listener.activity.activity.getTitle(),
				sharePicUrl, listener.activity.activity.getId(), false, true);
	}
}
