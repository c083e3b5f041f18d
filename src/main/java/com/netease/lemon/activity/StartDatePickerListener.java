/*
 * Click listener that shows the start date picker, seeded from startMillis. The first click builds
 * the dialog with startDateListener and stores it on the activity; later clicks reuse it after
 * moving it to the current start date.
 */
package com.netease.lemon.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class StartDatePickerListener implements View.OnClickListener {

    final SelectTimeActivity activity;

    StartDatePickerListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the default time zone, and Calendar.MONTH is zero-based, matching what
        // DatePickerDialog takes.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(activity.startMillis));
        if (activity.startDatePicker == null)
            activity.startDatePicker = new DatePickerDialog(activity.selfActivity,
                    activity.startDateListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        else
            activity.startDatePicker.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        activity.startDatePicker.show();
    }
}
