/*
 * Handles a tap on the comment header by switching the reply target back to the main comment.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentItemCallback callback;

    CommentReplyClickListener(CommentItemCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.owner.activity.inputBar.collapse();
        if (callback.owner.activity.isReplyAllowed) {
            callback.owner.activity.inputBar.showInput();
            // Clearing latestCommentId makes the next send a reply to the main comment. The hint
            // is reset only when a row target had been set.
            if (callback.owner.activity.latestCommentId != null) {
                callback.owner.activity.latestCommentId =null;
                callback.owner.activity.inputBar.setHint(R.string.comment);
            }
        }
    }
}
