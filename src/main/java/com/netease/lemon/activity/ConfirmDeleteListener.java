/*
 * Runs when the delete dialog's OK button is pressed: it closes the dialog first, then sends a
 * delete request for the event id and calendar id, with the result going to
 * EventItemDeleteCallback.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

import com.netease.lemon.storage.event.request.DeleteEventRequestor;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ActionBarClickListener host;

    ConfirmDeleteListener(ActionBarClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DeleteEventRequestor.requestDelete(host.host.activity.eventId, host.host.activity.eventCalendarId,
                new EventItemDeleteCallback(host.host));
    }
}
