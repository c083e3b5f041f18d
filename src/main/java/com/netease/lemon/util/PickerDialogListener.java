/*
 * Routes the picker dialog's choice: index 0 starts the camera and any other index opens the
 * gallery, both through PhotoPickerUtil with the activity given at construction.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PickerDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    PickerDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            PhotoPickerUtil.startCamera(activity);
        } else {
            PhotoPickerUtil.startGallery(activity);
        }
    }

}
