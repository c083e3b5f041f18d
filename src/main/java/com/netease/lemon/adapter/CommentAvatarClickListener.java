/*
 * Opens the profile of a comment's author; the avatar's tag must hold the author's user id as a
 * Long, which getView sets when the row is bound.
 */
package com.netease.lemon.adapter;

import android.view.View;

class CommentAvatarClickListener implements android.view.View.OnClickListener {
	final CommentViewProvider viewProvider;

	CommentAvatarClickListener(CommentViewProvider viewProvider) {
		this.viewProvider = viewProvider;
	}

	@Override
	public void onClick(View v) {
		long userId = (Long) v.getTag();
		viewProvider.adapter.activity.helper.openPersonHome(userId);
	}

}
