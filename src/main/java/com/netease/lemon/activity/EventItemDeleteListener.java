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
		// With isDelete the event is deleted by id alone. Otherwise the calendar id and an empty
		// reason are sent.
		if(isDelete)
			owner.activity.helper.deleteEvent(eventId);
		else
			owner.activity.helper.deleteEventWithReason(eventId, owner.activity.eventCalendarId, "");
	}
}
