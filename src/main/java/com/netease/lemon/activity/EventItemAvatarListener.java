package com.netease.lemon.activity;

import android.view.View;

class EventItemAvatarListener implements View.OnClickListener {

	final EventItemView owner;

	EventItemAvatarListener(EventItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Opens the event's more-detail page using the event id and calendar id.
		owner.activity.helper.openEventMoreDetail(owner.activity.eventId,
				owner.activity.eventCalendarId);
	}
}
