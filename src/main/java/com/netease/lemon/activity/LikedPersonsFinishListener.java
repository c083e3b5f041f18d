/*
 * Closes the liked persons activity when the view this listener is attached to is tapped.
 */
package com.netease.lemon.activity;

import android.view.View;

class LikedPersonsFinishListener implements View.OnClickListener {

    final EventLikedPersonsActivity host;

    LikedPersonsFinishListener(EventLikedPersonsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
