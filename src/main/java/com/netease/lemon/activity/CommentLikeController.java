/*
 * Drives the like counter of the comment shown in the sub-comment activity. The constructor finds
 * the comment view and starts an asynchronous comment fetch whose callback gets this controller.
 * The current count lives as an Integer tag on the count text view, and each update rewrites the
 * text and the tag and switches the bottom-line icon.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.storage.comment.GetCommentRequestor;

class CommentLikeController {

    final SubCommentActivity activity;

    /**
     * Must be assigned before any count method runs; the constructor leaves it null.
     */
    CommentViewHolder viewHolder;

    View commentView;

    boolean liked;

    public CommentLikeController(SubCommentActivity activity) {
        super();
        this.activity = activity;
        commentView = this.activity.findViewById(R.id.comment);
        liked = false;
        GetCommentRequestor.getComment(activity.commentId, activity.eventId,
                new CommentItemCallback(this));
    }

    public boolean isLiked() {
        return liked;
    }

    public void incrementLikeCount() {
        int likeCount = getLikeCount() + 1;
        viewHolder.commentCount.setText(likeCount + "");
        setLikeCount(likeCount);
    }

    public void decrementLikeCount() {
        int likeCount = getLikeCount();
        // Floors at zero: a count of 3 becomes 2, a count of 0 stays 0.
        if( likeCount > 0 ) {
            likeCount--;
        }
        viewHolder.commentCount.setText(likeCount + "");
        setLikeCount(likeCount);
    }

    public int getLikeCount() {
        // Unboxing fails with a NullPointerException if the tag was never set.
        return (Integer) this.viewHolder.commentCount.getTag();
    }

    public void setLikeCount(int likeCount) {
        // For example 9999 shows as 9999, while 25000 shows as 2W because integer division drops
        // the remainder; the exact count stays in the tag.
        if( likeCount < 10000 ) {
            viewHolder.commentCount.setText(likeCount + "");
        } else {
            viewHolder.commentCount.setText((likeCount / 10000) + "W");
        }
        viewHolder.commentCount.setTag(likeCount);
        updateLikeIcon(likeCount > 0);
    }

    /**
     * @param expand 是否展开
     */
    public void updateLikeIcon(boolean expand) {
        // bottomLine is optional, so a holder without it skips the icon change.
        if( viewHolder.bottomLine != null ) {
            viewHolder.bottomLine.setBackgroundResource((expand) ? R.drawable.ic_comment_expand
                    : R.drawable.ic_line);
        }
    }
}
