/*
 * Cancels the dialog that delivered the button click, whichever button it was. The about-screen
 * activity is stored but not read here.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class AboutLemonCancelListener implements DialogInterface.OnClickListener {
    final AboutLemonActivity activity;

    AboutLemonCancelListener(AboutLemonActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
