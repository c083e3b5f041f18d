/*
 * Click handler that shows the popup menu anchored at the like button, passing false as the third
 * argument.
 */
package com.netease.lemon.activity;

import android.view.View;

class EventItemLikeListener implements View.OnClickListener {
	final EventItemView owner;

	EventItemLikeListener(EventItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.activity.helper.showPopupMenu(owner.likeButton,
				new ActionBarClickListener(owner), false);
	}
}
