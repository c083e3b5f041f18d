/*
 * Opens the chat for a tapped conversation row. A row with unread messages has its count cleared
 * first, so it redraws as read.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.meta.vo.DirectMsgConversationMetaVO;

class ItemClickListener implements View.OnClickListener {

    final DirectMsgViewProvider provider;

    ItemClickListener(DirectMsgViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        DirectMsgViewHolder holder = (DirectMsgViewHolder) v.getTag();
        // One is subtracted from this list position to get the adapter index.
        int position = provider.adapter.listView.getPositionForView(v);
        DirectMsgConversationMetaVO conversation = (DirectMsgConversationMetaVO) provider.adapter.getItem(position - 1);
        if (conversation.getUnreadCnt() > 0) {
            conversation.setUnreadCnt(0);
            provider.adapter.notifyDataSetChanged();
        }
        // The nickname comes from the row's text view, not from the conversation object.
        provider.adapter.openChat(holder.userId, holder.nicknameView.getText().toString());
    }

}
