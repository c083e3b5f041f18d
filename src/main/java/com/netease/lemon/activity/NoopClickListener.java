/*
 * Click handler tied to the local photo screen whose onClick does nothing at all.
 */
package com.netease.lemon.activity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    final LocalPhotoActivity activity;

    NoopClickListener(LocalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
