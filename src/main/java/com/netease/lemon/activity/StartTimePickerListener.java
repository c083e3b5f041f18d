package com.netease.lemon.activity;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Click listener that moves the activity's start time picker to the hour and minute of startMillis
 * and shows it.
 */
class StartTimePickerListener implements View.OnClickListener {

    final SelectTimeActivity activity;

    StartTimePickerListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(activity.startMillis));
        // startTimePicker must already exist, since nothing here creates it. HOUR_OF_DAY gives 0
        // to 23.
        activity.startTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        activity.startTimePicker.show();
    }
}
