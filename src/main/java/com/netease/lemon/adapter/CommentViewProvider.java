/*
 * Builds and binds comment rows for CommentAdapter. createView inflates a row once, stores a
 * CommentViewHolder2 as its tag and wires the avatar and row click listeners; getView reuses that
 * holder to fill in author, time, text, sequence and reply count. The ids written into the holder
 * and the avatar tag are what the click listeners read back.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;

import java.util.Date;

public class CommentViewProvider implements ViewProvider {
	/**
	 * One reply listener is shared by every row; it reads the row's holder from the clicked view's
	 * tag, so it needs no per-row state.
	 */
	private CommentReplyClickListener replyListener;

	public CommentViewProvider(CommentAdapter adapter) {
		this.adapter = adapter;
		replyListener = new CommentReplyClickListener(this);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentVO data = adapter.items.get(position);

		if (convertView == null) {
			// cache the views for performance
			convertView = createView(parent);
		}
		CommentViewHolder2 vh = (CommentViewHolder2) convertView.getTag();
		// bind the view's data
		ImageRequestor.load(UserPortraitUtil.buildPortraitUrl(ImageSize.L, data.getUserName()), vh.headIcon);
		// The avatar tag carries the author's user id, which CommentAvatarClickListener casts back
		// to Long when the avatar is tapped.
		vh.headIcon.setTag(data.getUserId());
		vh.nickname.setText(data.getNickName());
		vh.nickname.setTag(data.getUserId());
		vh.createTime.setText(DateUtil.formatSmartDateTime(new Date(data.getCreateTime())));
		EmojiUtil.showEmojiText(adapter.activity, vh.content, data.getContent());
		vh.seq = data.getSeq();
		vh.sequenceView.setText("#" + vh.seq);
		vh.commentCountView.setText(data.getCommentCount() + "");
		vh.commentId = data.getId();
		// Only the signed-in user's own comments get a context menu; recycled rows are
		// unregistered again so a view once used for an own comment does not keep its menu.
		boolean isMyComment = data.getUserId() == UserSession.getUser().getId();
		if (isMyComment) {
			adapter.activity.registerForContextMenu(convertView);
		} else {
			adapter.activity.unregisterForContextMenu(convertView);
		}
		return convertView;
	}

	final CommentAdapter adapter;

	private View createView(ViewGroup parent) {
		View ret = adapter.activity.getLayoutInflater().inflate(R.layout.comment_item, parent, false);

		final CommentViewHolder2 holder = new CommentViewHolder2(adapter);
		holder.headIcon = (ImageView) ret.findViewById(R.id.event_item_head_icon);
		holder.headIcon.setOnClickListener(new CommentAvatarClickListener(this));
		holder.nickname = (TextView) ret.findViewById(R.id.nickname);
		holder.createTime = (TextView) ret.findViewById(R.id.createTime);
		holder.content = (TextView) ret.findViewById(R.id.content);
		holder.sequenceView = (TextView) ret.findViewById(R.id.sequence);
		holder.commentCountView = (TextView) ret.findViewById(R.id.commentCount);
		holder.bottomLine = ret.findViewById(R.id.bottom_line);

		ret.setTag(holder);

		ret.setOnClickListener(replyListener);

		return ret;
	}

}
