package com.netease.lemon.activity;

import android.util.Log;
import android.view.View;

class EventItemDeleteListener implements View.OnClickListener {
	final EventItemView owner;
	private long eventId;
	private boolean isDelete;
	
	
	public EventItemDeleteListener(EventItemView owner,long eventId,boolean isDelete) {
		this.owner = owner;
		this.eventId = eventId;
		this.isDelete = isDelete;
	}

	@Override
	public void onClick(View view) {
		Log.d("EventView", eventId + ":"+ owner.activity.eventCalendarId);
		// With isDelete (a custom event) the id is the creator's and opens the person home.
		// Otherwise it is the channel id, opened with the calendar id and an empty subject.
		if(isDelete)
			owner.activity.helper.openPersonHome(eventId);
		else
			owner.activity.helper.openChannelHome(eventId, owner.activity.eventCalendarId, "");
	}
}
