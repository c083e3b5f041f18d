package com.netease.lemon.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Passes the end dialog's date to setDate with false as the first argument; StartDateSetListener
 * passes true. monthOfYear arrives zero-based.
 */
class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final SelectTimeActivity activity;

    EndDateSetListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.setDate(false, year, monthOfYear, dayOfMonth);
    }
}
