/*
 * Builds and binds the chat bubbles of a direct message conversation. Each row shows either the
 * signed-in user's message with their portrait or the other participant's message with theirs, and
 * hides the timestamp when the message falls in the same time group as the one before it. Grouping
 * is recomputed per row by getGroupStartTime, which walks every earlier message, and the holder's
 * commentId gets the id of the user shown so the avatar listener can open that profile.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.richtext.OnSpanClickListener;
import com.netease.lemon.widget.richtext.RichTextView2;

import java.util.Date;

class ConversationViewProvider implements ViewProvider {
	final DirectMessageAdapter adapter;
	/**
	 * Five minutes in milliseconds: the largest gap, both from the previous message and from the
	 * start of the group, that still counts as one group.
	 */
	private final int maxGapMillis = 5 * 60 * 1000;
	private View.OnClickListener avatarClickListener = new AvatarClickListener3(
			this);

	private View.OnClickListener itemClickListener = new ItemClickListener2(this);
	private OnSpanClickListener linkListener = new LinkClickListener(this);

	ConversationViewProvider(DirectMessageAdapter adapter) {
		this.adapter = adapter;
	}

	private View createView(ViewGroup parent) {
		View ret = adapter.activity.getLayoutInflater().inflate(R.layout.conversation_item, parent, false);
		CommentViewHolder holder = new CommentViewHolder(this);
		holder.nameView = (TextView) ret.findViewById(R.id.datetime);
		holder.avatarView = (ImageView) ret.findViewById(R.id.my_portrait);
		holder.contentView = (RichTextView2) ret.findViewById(R.id.my_message);
		holder.imageView = (ImageView) ret.findViewById(R.id.their_portrait);
		holder.replyView = (RichTextView2) ret.findViewById(R.id.their_message);
		holder.imageView.setOnClickListener(avatarClickListener);
		holder.avatarView.setOnClickListener(avatarClickListener);
		ret.setOnClickListener(itemClickListener);
		ret.setTag(holder);
		// Every row, own message or not, is registered for the context menu.
		adapter.activity.registerForContextMenu(ret);
		return ret;
	}

	/**
	 * the time at which the group of messages before the given position started
	 */
	private long getGroupStartTime(int position) {
		// Stays -1 for position 0, which also tells getView there is no group start to compare
		// against.
		long groupStartTime = -1;
		if (position > 0) {
			int last = position - 1;
			// A new group starts at item 0, after a gap over five minutes, or once a message is
			// more than five minutes after the current group start; for times 0, 2, 4 and 6
			// minutes at position 3 this returns 0.
			for (int i = 0; i <= last; i++) {
				DirectMsgVO vo1 = (DirectMsgVO) adapter.getItem(i);
				DirectMsgVO vo2 = i == 0 ? null : (DirectMsgVO) adapter.getItem(i - 1);
				if (vo2 == null) {
					groupStartTime = vo1.getCreateTime();
				} else if (vo1.getCreateTime() - vo2.getCreateTime() > maxGapMillis) {
					groupStartTime = vo1.getCreateTime();
				} else if (groupStartTime != -1 &&
						vo1.getCreateTime() - groupStartTime > maxGapMillis) {
					groupStartTime = vo1.getCreateTime();
				}

			}

		}
		return groupStartTime;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final DirectMsgVO data = (DirectMsgVO) adapter.getItem(position);
		DirectMsgVO last = position == 0 ? null : (DirectMsgVO) adapter.getItem(position - 1);
		UserOutline participant = data.getParticipant();
		if (convertView == null) {
			// cache the views for performance
			convertView = createView(parent);
		}
		final CommentViewHolder vh = (CommentViewHolder) convertView.getTag();
		// bind the view's data
		final long groupStartTime = getGroupStartTime(position);
		// Continuing the example, the 6-minute message is within five minutes of the one before
		// but 6 minutes after the group start of 0, so its timestamp is shown.
		if (last != null && data.getCreateTime() - last.getCreateTime() <= maxGapMillis &&
				(groupStartTime == -1 || data.getCreateTime() - groupStartTime <= maxGapMillis)) {
			vh.nameView.setVisibility(View.GONE);
		} else {
			vh.nameView.setText(DateUtil.formatSmartDateTime(new Date(data.getCreateTime())));
			vh.nameView.setVisibility(View.VISIBLE);
		}

		// Removes a single trailing newline so the bubble does not end with an empty line.
		String content = data.getContent().replaceFirst("\\n$", "");
		// Role 0 marks a message sent by the signed-in user; INVISIBLE on the unused portrait
		// keeps its space in the layout while GONE removes the unused message view.
		if (data.getRole() == 0) {
			// my message

			EmojiUtil.showEmojiText(adapter.activity, vh.contentView, content);

			vh.avatarView.setVisibility(View.VISIBLE);
			vh.contentView.setVisibility(View.VISIBLE);
			vh.imageView.setVisibility(View.INVISIBLE);
			vh.replyView.setVisibility(View.GONE);
			UserPortraitUtil.loadOwnPortrait(ImageSize.L, vh.avatarView);
			vh.commentId = UserSession.getUser().getId();
		} else {
			EmojiUtil.showEmojiText(adapter.activity, vh.replyView, content);

			vh.avatarView.setVisibility(View.INVISIBLE);
			vh.contentView.setVisibility(View.GONE);
			vh.imageView.setVisibility(View.VISIBLE);
			vh.replyView.setVisibility(View.VISIBLE);
			UserPortraitUtil.loadPortrait(ImageSize.L,
					participant.getEmailMd5(),
					vh.imageView);
			vh.commentId = participant.getId();
		}

		return convertView;
	}

}
