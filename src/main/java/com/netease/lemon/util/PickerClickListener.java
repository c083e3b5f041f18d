/*
 * Dialog item handler for PictureSelector's picker: item 0 starts the camera and any other item
 * opens the gallery with the requested width and height.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.content.DialogInterface;

final class PickerClickListener implements DialogInterface.OnClickListener  {
    final Activity activity;
    final int requestWidth;
    final int requestHeight;

    PickerClickListener(Activity activity, int requestWidth, int requestHeight) {
        this.activity = activity;
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item order must match the picture_location array the dialog lists.
        if (which == 0) {
            PictureSelector.launchCamera(activity);
        }
        else {
            PictureSelector.openGallery(activity, requestWidth, requestHeight);
        }
    }
}
