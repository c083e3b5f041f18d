/*
 * Advances the ad banner to the next image each time a scroll animation ends, by calling
 * AdView.scrollToNext.
 */
package com.netease.lemon.ui.nearby;

import android.animation.Animator;

import com.netease.lemon.ui.common.SimpleAnimatorListener;

class AdAnimatorListener extends SimpleAnimatorListener {
    final AdView adView;

    AdAnimatorListener(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        adView.scrollToNext();
    }
}
