/*
 * Handles taps on a row of the reply list by aiming the input bar at that row's comment.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.adapter.CommentSubViewHolder;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentListController controller;
    final SubCommentActivity activity;

    CommentItemClickListener(CommentListController controller, SubCommentActivity activity){
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CommentSubViewHolder holder = (CommentSubViewHolder) view.getTag();
        // The input bar collapses on every tap, even when replying is not allowed.
        controller.activity.inputBar.collapse();
        if (controller.activity.isReplyAllowed) {
            controller.activity.inputBar.showInput();
            // The reply target and hint change only when the tapped comment differs from the
            // current target, so tapping the same row twice keeps both. The hint is replyHint
            // followed by the row's nickname.
            if (controller.activity.latestCommentId == null
                    || controller.activity.latestCommentId.longValue() != holder.commentId) {
                controller.activity.latestCommentId = holder.commentId;
                controller.activity.inputBar.setHint(controller.activity.replyHint + holder.nicknameView.getText().toString());
            }
        }
    }
}
