/*
 * Opens the time picker with the event's current start time, end time and event type.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventStepClickListener implements View.OnClickListener {
    final CreateEventActivity activity;

    CreateEventStepClickListener(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openSelectTime(2, activity.startTime, activity.endTime, activity.eventType);
    }

}
