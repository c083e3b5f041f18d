/*
 * Cancels the dialog whose button was clicked, leaving the registration screen open.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class RegisterCancelDialogListener implements DialogInterface.OnClickListener {

    final RegisterActivity activity;

    RegisterCancelDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
