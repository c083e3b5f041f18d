/*
 * Holds the child views of one comment header; CommentItemCallback.createHolder fills it and keeps
 * it as the view's tag.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {
    final CommentLikeController owner;

    public CommentViewHolder(CommentLikeController owner){
        this.owner = owner;
    }

    ImageView headIcon;
    TextView nickname;
    TextView createTime;
    TextView content;
    TextView sequence;
    TextView commentCount;
    View bottomLine;
}
