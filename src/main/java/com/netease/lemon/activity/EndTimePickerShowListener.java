/*
 * Click listener that moves the activity's end time picker to the hour and minute of endMillis and
 * shows it.
 */
package com.netease.lemon.activity;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

class EndTimePickerShowListener implements View.OnClickListener {

    final SelectTimeActivity activity;

    EndTimePickerShowListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Date endDate = new Date(activity.endMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        // endTimePicker must already exist; unlike the date pickers it is not created here.
        // HOUR_OF_DAY gives 0 to 23.
        activity.endTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        activity.endTimePicker.show();
    }
}
