/*
 * Opens the personal home of the user whose id CommentItemCallback stored as the tag on the
 * comment's head icon.
 */
package com.netease.lemon.activity;

import android.view.View;

class CommentHeadClickListener implements View.OnClickListener {
    final CommentItemCallback callback;

    CommentHeadClickListener(CommentItemCallback callback){
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        long userId = (Long)v.getTag();
        callback.owner.activity.helper.openPersonHome(userId);
    }
}
