/*
 * Loads a comment thread page by page through GetCommentsRequestor, scoped to the adapter's target
 * and root ids, and renders rows with CommentViewProvider. Loading starts in the constructor, and
 * when refreshOnResult is set the first page ends with a scroll to the bottom.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.comment.GetCommentsRequestor;
import com.netease.lemon.widget.PullRefreshListView;

public class CommentAdapter extends BaseCommentAdapter {
	private final String tag = "CommentsAdapter";

	private boolean refreshOnResult = false;

	public CommentAdapter(PullRefreshListView listView, BaseActivity activity, View empty, long targetId, long rootId,
			long replyId, SelectionListener callback, boolean refreshOnResult) {
		super(listView, activity, empty, targetId, rootId, replyId, callback);
		this.refreshOnResult = refreshOnResult;
		// A replyId of -1 means there is no reply to start from, so the whole list is refreshed;
		// any other id starts loading with loadComments for that comment.
		if (replyId == -1) {
			refresh();
		} else {
			loadComments(replyId);
		}

	}

	@Override
	protected void loadItems(Long lastId, int offset, int pageSize,
			BaseCallback<SearchResult<CommentVO>> callback) {
		GetCommentsRequestor.getComments(targetId, rootId, lastId, null, offset, pageSize, callback);
	}

	@Override
	protected void setRefreshEnabled(boolean enable) {

	}

	@Override
	protected ViewProvider createItemFactory() {

		return new CommentViewProvider(this);
	}

	@Override
	protected void onFirstPage(SearchResult<CommentVO> result) {
		super.onFirstPage(result);
		if (refreshOnResult) {
			scrollToBottom();
		}

	}

	/**
	 * update the comment count of the comment with the given id
	 */
	public void updateCommentCount(long commentId, int count) {

		// Stops at the first comment with a matching id and redraws once; if none matches, nothing
		// changes and no redraw is requested.
		for (CommentVO comment : items) {
			if (comment.getId() == commentId) {
				comment.setCommentCount(count);
				notifyDataSetChanged();
				break;
			}
		}

	}

	@Override
	protected int getResultCount(CommentSearchResult rstObj) {
		return rstObj.getResponseOffset();
	}
}
