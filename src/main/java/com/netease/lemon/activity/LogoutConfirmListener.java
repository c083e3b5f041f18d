/*
 * Dialog button listener that finishes the settings activity with RESULT_OK and an intent whose
 * only content is the action_logout action, which the caller can check to tell a logout apart.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    LogoutConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent returnIntent = new Intent();
        returnIntent.setAction("action_logout");
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
