package com.netease.lemon.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Passes the start dialog's date to setDate with true as the first argument; EndDateSetListener
 * passes false. monthOfYear arrives zero-based.
 */
class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final SelectTimeActivity activity;

    StartDateSetListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setDate(true, year, monthOfYear, dayOfMonth);
    }
}
