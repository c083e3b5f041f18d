/*
 * Dialog button listener that calls clearCache on the settings activity, whichever dialog or
 * button index it receives.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class ConfirmActionDialogListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    ConfirmActionDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 清除缓存
        activity.clearCache();
    }
}
