/*
 * Holds one comment row's views, the id of the comment it currently shows and the adapter that
 * created it.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 评论列表单元的ViewHolder。
 *
 *
 */
public class CommentSubViewHolder {

    /** 评论内容 */
    public TextView contentView;

    /** 用户名 */
    public TextView nicknameView;

    /** 创建时间 */
    public TextView timeView;

    /** 用户头像 */
    public ImageView avatarView;

    public View bottomLine;

    /**
     * Overwritten on each bind by CommentSubItemFactory.
     */
    public long commentId;

    final CommentListAdapter owner;

    public CommentSubViewHolder(CommentListAdapter owner) {
      this.owner=owner;
    }
}
