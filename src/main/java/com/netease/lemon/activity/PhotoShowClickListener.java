/*
 * Click handler that opens the local album screen for the activity's current album id, passing a
 * fixed second argument of 1.
 */
package com.netease.lemon.activity;

import android.view.View;

class PhotoShowClickListener implements View.OnClickListener {

    final LocalPhotoActivity activity;

    PhotoShowClickListener(LocalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openLocalAlbum(activity.albumId, 1);
    }

}
