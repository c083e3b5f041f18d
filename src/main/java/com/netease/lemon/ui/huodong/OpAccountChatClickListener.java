/*
 * Opens a conversation with the account shown in the home header. It reads the header's userDetail
 * id and nickname at click time, so userDetail must be loaded before any click.
 */
package com.netease.lemon.ui.huodong;

import android.view.View;

import com.netease.lemon.ui.message.ConversationActivity;

class OpAccountChatClickListener implements View.OnClickListener {
	final HuodongHomeHeader header;

	OpAccountChatClickListener(HuodongHomeHeader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		ConversationActivity.startConversation(header.getContext(), header.userDetail.getId().longValue(), header.userDetail.getNickName());
	}
}
