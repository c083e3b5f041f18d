/*
 * Starts the next banner scroll; scrollToNext posts it three seconds after each scroll completes.
 */
package com.netease.lemon.ui.nearby;

class AdNextRunnable implements Runnable {
    final AdView adView;

    AdNextRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.startScroll();
    }
}
