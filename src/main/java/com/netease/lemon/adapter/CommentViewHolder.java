/*
 * Holds the views of one comment row and that row's comment id, tied to the
 * ConversationViewProvider that created it.
 */
package com.netease.lemon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.widget.richtext.RichTextView2;

class CommentViewHolder {

    final ConversationViewProvider adapter;

    TextView nameView;
    RichTextView2 contentView;
    RichTextView2 replyView;
    ImageView avatarView;
    ImageView imageView;
    long commentId;

    CommentViewHolder(ConversationViewProvider adapter) {
        this.adapter = adapter;
    }
}
