/*
 * Key listener for a home tab dialog. It dismisses the dialog on any key event, up or down, and
 * returns true so the key goes no further.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HomeTabKeyListener implements DialogInterface.OnKeyListener {
    final HomeTabActivity activity;

    HomeTabKeyListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        dialogInterface.dismiss();
        return true;
    }
}
