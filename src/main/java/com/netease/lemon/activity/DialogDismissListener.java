/*
 * A dialog button listener that closes the dialog, whichever button was pressed.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CreateEventActivity activity;
    DialogDismissListener(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
