/*
 * Cancels the course-table login: it returns RESULT_CANCELED with an empty intent to the caller
 * and closes the screen.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SchoolTableCancelListener implements View.OnClickListener {

    final SchoolTableLoginActivity activity;

    SchoolTableCancelListener(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
