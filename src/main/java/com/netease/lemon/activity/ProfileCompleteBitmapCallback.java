/*
 * Reacts to the portrait image load. A bitmap marks the portrait as uploaded and switches the hint
 * text to the modify wording. A null result puts the large default portrait back in the view.
 */
package com.netease.lemon.activity;

import android.graphics.Bitmap;

import com.netease.lemon.R;
import com.netease.lemon.storage.callback.BaseCallback;

class ProfileCompleteBitmapCallback extends BaseCallback<Bitmap> {

	final ProfileCompleteActivity activity;

	ProfileCompleteBitmapCallback(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bitmap result) {
		if (result != null) {
			activity.setPortraitUploaded(true);
			activity.uploadHint.setText(activity.activity.getText(R.string.hint_modify_portrait));
		} else {
			activity.portraitView.setImageResource(R.drawable.default_portrait_large);
		}
	}

}
