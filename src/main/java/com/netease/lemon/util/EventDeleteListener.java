package com.netease.lemon.util;

import android.view.View;
import android.widget.PopupWindow;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.widget.PopupWindowManager;

/**
 * Opens the event's full detail page by its id and calendar id, then closes the popup and hands
 * it to PopupWindowManager.release.
 */
class EventDeleteListener implements View.OnClickListener {
    final EventVO event;
    final PopupWindow popup;
    final EventViewHelper owner;

    EventDeleteListener(EventViewHelper owner, EventVO event, PopupWindow popup) {
        this.owner = owner;
        this.event = event;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        owner.dimens.openEventMoreDetail(event.getId(), event.getCalendarId());
        // The popup closes only after the detail page is started, so an exception there leaves it
        // open.
        popup.dismiss();
        PopupWindowManager.release(popup);
    }
}
