/*
 * Click listener that calls openFeedback on the activity's navigator, which is null until
 * BaseActivity.onCreate runs.
 */
package com.netease.lemon.activity;

import android.view.View;

class SettingsActionOneClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsActionOneClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openFeedback();
    }
}
