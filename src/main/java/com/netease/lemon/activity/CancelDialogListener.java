/*
 * Closes the delete confirmation dialog with cancel(), which, unlike dismiss(), also fires any
 * cancel listener set on it.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ActionBarClickListener host;

    CancelDialogListener(ActionBarClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
