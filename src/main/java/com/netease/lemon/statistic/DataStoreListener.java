/*
 * Connects upload results to one data store. Success makes the store clear its preferences,
 * failure keeps them, and in both cases the store then writes out the entries it held back during
 * the send.
 */
package com.netease.lemon.statistic;

import com.netease.lemon.network.listener.ResponseListener;

class DataStoreListener implements ResponseListener<Boolean> {

    final AbstractDataStore store;

    DataStoreListener(AbstractDataStore store) {
        this.store = store;
    }

    @Override
    public void onSuccess(Boolean data) {
        store.onSendSuccess();
    }

    @Override
    public void onError(Exception exception) {
        store.onSendFailure();
    }
}
