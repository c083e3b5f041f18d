/*
 * Click handler that opens the image shower for the target id and position captured when the
 * listener was built.
 */
package com.netease.lemon.activity;

import android.view.View;

class EventItemReplyListener implements View.OnClickListener {
	final EventItemView owner;
	private String targetId;
	private int position;

	EventItemReplyListener(EventItemView owner, String targetId, int position) {
		this.owner = owner;
		this.targetId = targetId;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		owner.activity.helper.openImageShowerWithResource(targetId, position);
	}
}
