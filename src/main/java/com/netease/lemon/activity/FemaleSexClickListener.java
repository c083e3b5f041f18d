/*
 * Click listener that finishes the sex selection screen with RESULT_OK and an intent whose
 * sex_is_male extra is false, read by the caller's result handling.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FemaleSexClickListener implements View.OnClickListener {

    final SelectSexActivity activity;

    FemaleSexClickListener(SelectSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("sex_is_male", false);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
