/*
 * Pages the comments of one target into a list and lets callers delete a comment on the server or
 * drop it from the list. Comments are keyed by creation time. Page loads report to
 * commentListener. Each page error gets the base handling first and is then passed to a new
 * CommentListCallback. removeCommentLocally tells the SelectionListener which id it removed.
 * Subclasses supply how many results a search result counts.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.meta.vo.CommentSearchResult;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.callback.CommentListCallback;
import com.netease.lemon.storage.comment.DeleteCommentRequestor;
import com.netease.lemon.storage.comment.GetCommentsListRequestor;
import com.netease.lemon.widget.PullRefreshListView;

public abstract class BaseCommentAdapter extends PagedListAdapter<CommentVO> {

    protected long targetId;
    protected long rootId;
    protected long ownerId = -1;

    protected SelectionListener callback;

    protected CommentPageCallback commentListener = new CommentPageCallback(this);

    protected BaseCommentAdapter(PullRefreshListView listView, BaseActivity activity, View emptyView, long targetId, long rootId,
                                 long ownerId, SelectionListener callback) {
        super(listView, activity, emptyView);
        this.targetId = targetId;
        this.rootId = rootId;
        this.ownerId = ownerId;
        this.callback = callback;
    }

    @Override
    protected long getItemKey(CommentVO comment) {
        return comment.getCreateTime();
    }

    public void removeCommentLocally(long commentId) {
        // Stops at the first match. The break matters because count is not updated after the
        // removal.
        int count = items.size();
        for (int i = 0; i < count; i++) {
            CommentVO review = items.get(i);
            if (review.getId() == commentId) {
                items.remove(i);
                notifyDataSetChanged();
                // Runs only when a comment with that id was found and removed.
                callback.onSelect(commentId);
                break;
            }
        }
    }

    public void deleteComment(long commentId) {
        // IdCallback is given the comment id, so the result can be tied back to this comment.
        DeleteCommentRequestor.deleteComment(commentId, targetId, new IdCallback(this, commentId));
    }

    public void deleteCommentAt(int position) {
        // Positions outside the list are ignored and no request is sent.
        if (position >= 0 && position < getCount()) {
            CommentVO rv = (CommentVO) getItem(position);
            deleteComment(rv.getId());
        }
    }

    protected void loadComments(long commentId) {
        // Requests page 1 starting from commentId, and the results go to the shared
        // commentListener.
        GetCommentsListRequestor.getCommentsList(targetId, commentId, 1, true, commentListener);
    }

    protected abstract int getResultCount(CommentSearchResult result);

    @Override
    protected void onFirstPageError(Exception e) {
        super.onFirstPageError(e);
        new CommentListCallback().onError(e);
    }

    @Override
    protected void onNewerPageError(Exception e) {
        super.onNewerPageError(e);
        new CommentListCallback().onError(e);
    }

    @Override
    protected void onOlderPageError(Exception e) {
        super.onOlderPageError(e);
        new CommentListCallback().onError(e);
    }

}
