/*
 * Holds the views of one conversation row, plus the participant id that the row's click listeners
 * read.
 */
package com.netease.lemon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class DirectMsgViewHolder {

    final DirectMsgAdapter adapter;

    public ImageView logoView;
    public TextView nicknameView;
    public TextView subjectView;
    public TextView detailView;
    public TextView dateView;

    public long userId;

    public DirectMsgViewHolder(DirectMsgAdapter adapter) {
        this.adapter = adapter;
    }
}
