/*
 * Opens the image editor on the activity's image file, passed as a file Uri, with 4099 as the
 * first argument.
 */
package com.netease.lemon.activity;

import android.net.Uri;
import android.view.View;

class PhotoPickClickListener2 implements View.OnClickListener {
    final CreateEventActivity activity;
    PhotoPickClickListener2(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openEditImage(4099,
                Uri.fromFile(activity.imageFile));
    }
}
