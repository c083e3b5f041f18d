/*
 * Opens the sub-comment view for a tapped comment row, passing the adapter's target and root ids,
 * the row's comment id, -1, and whether selection is allowed.
 */
package com.netease.lemon.adapter;

import android.view.View;

class CommentReplyClickListener implements android.view.View.OnClickListener {
	final CommentViewProvider viewProvider;

	CommentReplyClickListener(CommentViewProvider viewProvider) {
		this.viewProvider = viewProvider;
	}

	@Override
	public void onClick(View v) {
		CommentViewHolder2 holder = (CommentViewHolder2) v.getTag();
		viewProvider.adapter.activity.helper.openSubComment(viewProvider.adapter.targetId,
				viewProvider.adapter.rootId, holder.commentId, -1,
				viewProvider.adapter.callback.canSelect());
	}

}
