/*
 * Opens the profile of the user whose portrait was tapped in a conversation row, reading the user
 * id from the row's view holder.
 */
package com.netease.lemon.adapter;

import android.view.View;

class AvatarClickListener3 implements View.OnClickListener {
	final ConversationViewProvider provider;

	AvatarClickListener3(ConversationViewProvider provider) {

		this.provider = provider;
	}

	@Override
	public void onClick(View view) {
		CommentViewHolder vh = (CommentViewHolder) ((View) view.getParent())
				.getTag();
		provider.adapter.activity.helper.openPersonHome(vh.commentId);

	}
}
