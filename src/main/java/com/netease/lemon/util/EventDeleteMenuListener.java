package com.netease.lemon.util;

import android.view.View;
import android.widget.PopupWindow;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.widget.PopupWindowManager;

/**
 * Same steps as EventDeleteListener: open the detail page by event id and calendar id, then
 * dismiss and release the popup.
 */
class EventDeleteMenuListener implements View.OnClickListener {
	final PopupWindow popup;
	final EventVO event;
	final EventViewHelper owner;

	EventDeleteMenuListener(EventViewHelper owner, EventVO event,
			PopupWindow popup) {
		this.owner = owner;
		this.event = event;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		owner.dimens.openEventMoreDetail(event.getId(), event.getCalendarId());
		popup.dismiss();
		PopupWindowManager.release(popup);
	}

}
