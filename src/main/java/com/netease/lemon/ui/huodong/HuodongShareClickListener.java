package com.netease.lemon.ui.huodong;

import android.view.View;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.network.image.ImageRequestor;
import com.netease.lemon.util.TextUtil;

class HuodongShareClickListener implements View.OnClickListener {
	final HuodongDetailActivity activity;

	HuodongShareClickListener(HuodongDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final LinearLayout optionLayout = (LinearLayout) v;
		final View menuName = optionLayout.getChildAt(1);
		// Matches the id of the option's second child against a string resource id, so that
		// child's id must be set to R.string.menu_item_share.
		switch (menuName.getId()) {
			case R.string.menu_item_share:
				if (activity.activity != null) {
					final String sharePic = activity.activity.getSharePic();
					// A share picture is loaded before sharing; with a blank one there is nothing to
					// load, so the default callback shares at once.
					if (!TextUtil.isBlank(sharePic)) {
						ImageRequestor.loadImage(sharePic, new HuodongSharePicCallback(this, sharePic));
					} else {
						new HuodongShareDefaultCallback(this, sharePic).onSuccess(null);
					}
				}
				break;
		}
	}
}
