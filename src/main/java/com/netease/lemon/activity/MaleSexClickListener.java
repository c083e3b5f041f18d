/*
 * Click listener that sets the activity's sexSelected flag, then finishes the sex selection screen
 * with RESULT_OK and an intent whose sex_is_male extra is true.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MaleSexClickListener implements View.OnClickListener {

    final SelectSexActivity activity;

    MaleSexClickListener(SelectSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexSelected = true;
        Intent data = new Intent();
        data.putExtra("sex_is_male", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
