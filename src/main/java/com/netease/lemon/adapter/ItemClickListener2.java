/*
 * Passes taps on a conversation row to the adapter's ConversationListener, handing over the tapped
 * row view.
 */
package com.netease.lemon.adapter;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
	final ConversationViewProvider provider;

	ItemClickListener2(ConversationViewProvider provider) {
		this.provider = provider;
	}

	@Override
	public void onClick(View view) {
		provider.adapter.listener.onItemClick(view);
	}

}
