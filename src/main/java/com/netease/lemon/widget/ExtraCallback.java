/*
 * Callback for the id-based second stage: it carries an extra set before the request and hands the
 * result or error, with that extra, to the owner's onPairSuccess or onPairError after
 * BaseCallback's own handling.
 */
package com.netease.lemon.widget;

import com.netease.lemon.storage.callback.BaseCallback;

class ExtraCallback extends BaseCallback {
    final BaseListLoader owner;
    /**
     * One value shared across requests and overwritten by each setExtra: null for a refresh, the
     * load-more data for a load-more.
     */
    private Object extra;

    ExtraCallback(BaseListLoader baseListLoader) {
        owner = baseListLoader;
    }

    public void setExtra(Object loadMoreExtra) {
        extra = loadMoreExtra;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        owner.onPairSuccess(data, extra);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        owner.onPairError(e, extra);
    }
}
