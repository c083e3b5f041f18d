/*
 * Dialog button listener for the settings screen that cancels the dialog whose button was pressed
 * and leaves the activity as it is.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    CancelDialogListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
