/*
 * Confirm-button handler for the photo selection limit dialog that PhotoClickListener shows; a
 * click takes no action of its own here.
 */
package com.netease.lemon.adapter;

import android.content.DialogInterface;

class SelectLimitDialogListener implements DialogInterface.OnClickListener{

    final PhotoClickListener listener;

    SelectLimitDialogListener(PhotoClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
