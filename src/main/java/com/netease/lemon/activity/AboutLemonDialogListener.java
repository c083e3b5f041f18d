/*
 * Dialog button handler for the about screen: any button click closes the dialog, then asks the
 * activity to start its download.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class AboutLemonDialogListener implements DialogInterface.OnClickListener {

    final AboutLemonActivity activity;

    AboutLemonDialogListener(AboutLemonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startDownload();
    }
}
