/*
 * Forwards close-button taps to the AdView's listener; the view itself is not hidden here, and
 * nothing happens when no listener is set.
 */
package com.netease.lemon.ui.nearby;

import android.view.View;

class AdCloseListener implements View.OnClickListener {
    final AdView adView;

    AdCloseListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (adView.listener != null) {
            adView.listener.onClose();
        }
    }
}
