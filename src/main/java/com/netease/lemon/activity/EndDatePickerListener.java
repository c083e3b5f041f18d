/*
 * Click listener that shows the end date picker, seeded from the activity's endMillis. The dialog
 * is built once with endDateListener and kept on the activity; later clicks only move it to the
 * current end date before showing it.
 */
package com.netease.lemon.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class EndDatePickerListener implements View.OnClickListener {

    final SelectTimeActivity activity;

    EndDatePickerListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Date endDate = new Date(activity.endMillis);
        // Calendar.getInstance uses the default time zone, so the shown day follows the device
        // zone; Calendar.MONTH is zero-based, as DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        if (activity.endDatePicker == null)
            activity.endDatePicker = new DatePickerDialog(activity.selfActivity,
                    activity.endDateListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        else
            activity.endDatePicker.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        activity.endDatePicker.show();
    }
}
