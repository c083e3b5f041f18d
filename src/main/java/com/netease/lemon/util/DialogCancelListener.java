/*
 * Dialog button handler that cancels the dialog it is attached to, whichever button index is
 * passed in.
 */
package com.netease.lemon.util;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final ActivityNavigator dialog;

    DialogCancelListener(ActivityNavigator eventDetailDialog) {
        this.dialog = eventDetailDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
