/*
 * Receives the ad list from the network, stores it in the static AdView.ads so later banners can
 * skip the request, then shows it.
 */
package com.netease.lemon.ui.nearby;

import com.netease.lemon.meta.vo.AdVO;
import com.netease.lemon.network.listener.NetworkErrorListener;

class AdLoadCallback extends NetworkErrorListener<AdVO[]> {
    final AdView adView;

    AdLoadCallback(AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onSuccess(AdVO[] result) {
        AdView.ads = result;
        adView.showAds(result);
    }
}
