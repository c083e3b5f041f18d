/*
 * Dialog button listener that cancels the dialog; cancel fires any cancel listener set on the
 * dialog before dismissing it.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class ExitCancelDialogListener implements DialogInterface.OnClickListener {

    final SettingsActivity activity;

    ExitCancelDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 不做任何操作，关闭对话框
        dialog.cancel();
    }
}
