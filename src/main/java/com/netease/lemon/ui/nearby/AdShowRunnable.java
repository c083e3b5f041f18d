/*
 * Starts the first banner scroll; addAdViews posts it three seconds after the images are added.
 */
package com.netease.lemon.ui.nearby;

class AdShowRunnable implements Runnable {
    final AdView adView;

    AdShowRunnable(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.startScroll();
    }
}
