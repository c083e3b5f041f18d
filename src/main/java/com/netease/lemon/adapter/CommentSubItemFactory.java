/*
 * Builds comment rows for CommentListAdapter. createView inflates a row and tags it with a
 * CommentSubViewHolder, and getView fills that holder from the comment at the same position in the
 * owner's items. The avatar carries the commenter's user id as its tag, so the single shared
 * ReplyClickListener can open that user's home. Replies show a localized prefix and the replied-to
 * nickname ahead of the text.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;

import java.util.Date;

class CommentSubItemFactory implements ViewProvider {

    final CommentListAdapter owner;

    CommentSubItemFactory(CommentListAdapter owner) {
        this.owner=owner;
        // Reads owner.activity, so the owner's activity must already be set when this factory is
        // built.
        this.replyPrefix = owner.activity.getResources().getString(
                R.string.reply);
        this.replyClickListener=new ReplyClickListener(this);
    }

    private final String replyPrefix;

    private ReplyClickListener replyClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The position is used as-is, with no reversal mapping.
        CommentVO comment = owner.items.get(position);
        View itemView;
        if (convertView == null) {
            itemView = createView(parent);
        } else {
            itemView = convertView;
        }
        // Reused views must carry the holder made in createView, so convertView has to come from
        // this factory.
        CommentSubViewHolder holder = (CommentSubViewHolder) itemView.getTag();

        // 设置用户头像
        ImageRequestor.load(UserPortraitUtil.buildPortraitUrl(ImageSize.L, comment.getUserName()), holder.avatarView);
        // ReplyClickListener casts this tag to Long, so it must stay a boxed user id.
        holder.avatarView.setTag(comment.getUserId());
        holder.avatarView.setOnClickListener(replyClickListener);
        // 设置昵称
        holder.nicknameView.setText(comment.getNickName());
        holder.nicknameView.setTag(comment.getUserId());
        // 设置时间
        holder.timeView
                .setText(DateUtil.formatSmartDateTime(new Date(comment.getCreateTime())));
        // 设置评论内容
        String replyToNickName = comment.getReplyToNickName();
        // A non-empty nickname marks a reply. For nickname "Tom" and content "hi", the text
        // becomes replyPrefix followed by "Tom: hi".
        if (replyToNickName.length() > 0) {
            EmojiUtil.showEmojiText(owner.activity, holder.contentView,
                    replyPrefix + replyToNickName + ": " + comment.getContent());
        } else {
            EmojiUtil.showEmojiText(owner.activity, holder.contentView, comment.getContent());
        }

        // Lets the row record which comment it shows after being reused.
        holder.commentId=comment.getId();
        return itemView;

    }

    private View createView(ViewGroup parent) {
        View itemView = owner.activity.getLayoutInflater().inflate(R.layout.comment_sub_item, parent, false);
        CommentSubViewHolder holder = new CommentSubViewHolder(owner);
        holder.avatarView = (ImageView) itemView.findViewById(R.id.event_item_head_icon);
        holder.nicknameView = (TextView) itemView.findViewById(R.id.nickname);
        holder.timeView = (TextView) itemView.findViewById(R.id.createTime);
        holder.contentView = (TextView) itemView.findViewById(R.id.content);
        holder.bottomLine=(View)itemView.findViewById(R.id.bottom_line);
        itemView.setTag(holder);
        return itemView;
    }



}
