package com.netease.lemon.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Forwards the hour and minute picked for the end time to setTime with false, the flag
 * StartTimeSetListener sets to true.
 */
class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final SelectTimeActivity activity;

    EndTimeSetListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.setTime(false, hourOfDay, minute);
    }

}
