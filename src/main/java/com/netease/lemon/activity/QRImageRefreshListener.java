/*
 * Opens the QR scan screen through the activity's progress helper when clicked, without redrawing
 * the card itself.
 */
package com.netease.lemon.activity;

import android.view.View;

class QRImageRefreshListener implements View.OnClickListener {

    final QRImageCreateActivity activity;

    QRImageRefreshListener(QRImageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressHelper.openQRImageScan();
    }
}
