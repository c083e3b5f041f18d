/*
 * Opens the profile of a notification row's participant when its avatar is tapped, finding the
 * row's holder through the avatar's grandparent view tag.
 */
package com.netease.lemon.adapter;

import android.view.View;

class AvatarClickListener2 implements View.OnClickListener{
	final NewsListAdapter owner;
	AvatarClickListener2(NewsListAdapter owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		View parent=(View)v.getParent().getParent();
		NewsViewHolder holder=(NewsViewHolder)parent.getTag();
		owner.adapter.activity.helper.openPersonHome(holder.participantId);
	}
	
}
