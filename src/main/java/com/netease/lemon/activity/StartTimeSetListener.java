package com.netease.lemon.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Forwards the hour and minute picked for the start time to setTime with true, the flag
 * EndTimeSetListener sets to false.
 */
class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final SelectTimeActivity activity;

    StartTimeSetListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.setTime(true, hourOfDay, minute);
    }
}
