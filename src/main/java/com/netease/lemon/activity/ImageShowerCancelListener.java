/*
 * Finishes the image shower activity when its dialog is cancelled, so dismissing the dialog with
 * the back key also closes the screen.
 */
package com.netease.lemon.activity;

import android.content.DialogInterface;

class ImageShowerCancelListener implements DialogInterface.OnCancelListener {

    final ImageShowerActivity activity;

    ImageShowerCancelListener(ImageShowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
