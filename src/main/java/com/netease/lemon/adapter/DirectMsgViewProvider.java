/*
 * Builds and binds conversation rows for DirectMsgAdapter. Each row's holder is stored in its view
 * tag. One AvatarClickListener and one ItemClickListener are shared by every row, and both read
 * the holder tag. Because of that, getView must refresh holder.userId every time a view is reused.
 * Rows with unread messages get their own background selector.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;
import com.netease.lemon.meta.vo.calendar.UserOutline;
import com.netease.lemon.util.DateUtil;
import com.netease.lemon.util.EmojiUtil;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;

import java.util.Date;

class DirectMsgViewProvider implements ViewProvider {

    final DirectMsgAdapter adapter;
    private AvatarClickListener avatarListener;
    private ItemClickListener itemListener;

    DirectMsgViewProvider(DirectMsgAdapter adapter) {
        this.adapter = adapter;

        this.avatarListener = new AvatarClickListener(this);
        this.itemListener = new ItemClickListener(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DirectMsgConversationMetaVO meta = (DirectMsgConversationMetaVO) adapter.getItem(position);
        final UserOutline outline = meta.getParticipant();
        if (convertView == null) {
            convertView = createItemView(parent);
        }

        DirectMsgViewHolder holder = (DirectMsgViewHolder) convertView.getTag();
        // Until this line runs, a recycled row still carries the previous participant's id.
        holder.userId = outline.getId();
        // Any positive unread count picks the unread selector, and zero picks the plain one.
        if (meta.getUnreadCnt() > 0) {
            adapter.setItemBackground(convertView, adapter.activity.getResources().getDrawable(R.drawable.selector_unread_list_item));
        } else {
            adapter.setItemBackground(convertView, adapter.activity.getResources().getDrawable(R.drawable.selector_simple_list_item));
        }

        // load avatar
        UserPortraitUtil.loadPortrait(ImageSize.L, outline.getEmailMd5(), holder.logoView);
        holder.nicknameView.setText(outline.getNickName());
        // getMale selects the male or female icon, which is drawn to the right of the nickname.
        if (outline.getMale()) {
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
        } else {
            holder.nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
        }

        // subject is the latest message content
        EmojiUtil.showEmojiText(adapter.activity, holder.subjectView, meta.getLatestContent());

        long latestTime = meta.getLatestTime();

        // latestTime is used as milliseconds, which is what Date expects.
        Date date = new Date(latestTime);
        holder.dateView.setText(DateUtil.formatSmartDateTime(date));

        return convertView;
    }

    private View createItemView(ViewGroup parent) {
        View convertView = adapter.activity.getLayoutInflater().inflate(R.layout.direct_message_item, parent, false);
        final DirectMsgViewHolder holder = new DirectMsgViewHolder(adapter);
        holder.logoView = (ImageView) convertView.findViewById(R.id.logo);
        holder.nicknameView = (TextView) convertView.findViewById(R.id.nickname);
        holder.subjectView = (TextView) convertView.findViewById(R.id.subject);
        holder.detailView = (TextView) convertView.findViewById(R.id.detail);
        holder.dateView = (TextView) convertView.findViewById(R.id.date);

        // One listener instance serves every avatar and finds its row through the view hierarchy.
        holder.logoView.setOnClickListener(avatarListener);

        convertView.setOnClickListener(itemListener);

        // Registering the row lets a long press open the activity's context menu.
        adapter.activity.registerForContextMenu(convertView);
        // The tag must be set before the row is returned, because getView and both listeners cast
        // it.
        convertView.setTag(holder);
        return convertView;
    }

}
