/*
 * Dialog button handler on the home tab screen that cancels the dialog the click came from.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class HomeTabCancelDialogListener implements DialogInterface.OnClickListener {
    final HomeTabActivity activity;

    HomeTabCancelDialogListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
