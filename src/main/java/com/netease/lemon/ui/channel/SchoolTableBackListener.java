/*
 * Back-button handler for the school-timetable login. It finishes the activity with
 * RESULT_CANCELED and an empty intent.
 */
package com.netease.lemon.ui.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SchoolTableBackListener implements View.OnClickListener {

    final SchoolTableLoginActivity activity;

    SchoolTableBackListener(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
