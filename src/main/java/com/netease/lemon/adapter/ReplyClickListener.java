/*
 * Opens the home page of the user whose id is stored as a Long in the tapped view's tag.
 */
package com.netease.lemon.adapter;

import android.view.View;

class ReplyClickListener implements View.OnClickListener{

    final CommentSubItemFactory owner;

    ReplyClickListener(CommentSubItemFactory owner)    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        long targetId = (Long) v.getTag();
        owner.owner.activity.helper.openPersonHome(targetId);
    }
}
