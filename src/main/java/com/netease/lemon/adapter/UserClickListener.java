/*
 * On a tap with the network available, clears the user's unread highlight by resetting the row
 * background and removing the id from the shared unread set. It then opens that user's home.
 * Without a network the tap does nothing.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.util.NetworkUtil2;

class UserClickListener implements View.OnClickListener {

	final UserViewHolder holder;

	UserClickListener(UserViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil2.isNetworkAvailable()) {
			// Clearing happens only when this holder was created with highlighting on.
			if (UserViewHolder.selectedIds.contains(holder.user.getId()) && holder.highlightUnread) {
				holder.itemView.setBackgroundResource(R.drawable.selector_simple_list_item);
				UserViewHolder.selectedIds.remove(holder.user.getId());
			}
			holder.imageLoader.openPersonHome(holder.user.getId());
		}
	}

}
