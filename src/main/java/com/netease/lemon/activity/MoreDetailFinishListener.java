/*
 * Closes the more-detail activity when the view this listener is attached to is tapped.
 */
package com.netease.lemon.activity;

import android.view.View;

class MoreDetailFinishListener implements View.OnClickListener {

    final EventMoreDetailActivity host;

    MoreDetailFinishListener(EventMoreDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.finish();
    }
}
