/*
 * Dialog button handler that sends a delete request for one event, using both its id and its
 * calendar id. It passes itself into a DeleteEventCallback so the callback can read the event when
 * the request finishes.
 */
package com.netease.lemon.util;

import android.content.DialogInterface;

import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.event.request.DeleteEventRequestor;

class DeleteEventClickListener implements DialogInterface.OnClickListener {

    final EventVO event;
    final ActivityNavigator dialog;

    DeleteEventClickListener(ActivityNavigator eventDetailDialog, EventVO eventVO) {
        this.dialog = eventDetailDialog;
        this.event = eventVO;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DeleteEventCallback deleteEventCallback = new DeleteEventCallback(this);
        DeleteEventRequestor.requestDelete(this.event.getId(), this.event.getCalendarId(), deleteEventCallback);
    }
}
