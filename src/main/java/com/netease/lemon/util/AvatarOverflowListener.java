/*
 * Click handler that bindAvatarRow attaches to avatars when likes overflow the row; a click opens
 * the bound user's home through the helper's navigator.
 */
package com.netease.lemon.util;

import android.view.View;

import com.netease.lemon.meta.vo.calendar.UserOutline;

class AvatarOverflowListener implements View.OnClickListener {
	final EventViewHelper owner;
	final UserOutline outline;

	AvatarOverflowListener(EventViewHelper helper, UserOutline user) {
		owner = helper;
		outline = user;
	}

	@Override
	public void onClick(View v) {
		owner.dimens.openPersonHome(outline.getId());
	}
}
