/*
 * Finishes the registration screen, cancels the dialog and opens phone login with the stored phone
 * number.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class RegisterExitDialogListener implements DialogInterface.OnClickListener {

    final RegisterActivity activity;

    RegisterExitDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.cancel();
        activity.helper.openLoginWithPhone(activity.phoneNumber);
    }
}
