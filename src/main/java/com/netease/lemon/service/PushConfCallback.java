/*
 * Receives the push configuration for PushServiceManager. On success it stores the configuration
 * on the manager and connects. On error it retries the fetch after 30 seconds, repeating without
 * limit.
 */
package com.netease.lemon.service;

import com.netease.lemon.meta.vo.PushConf;
import com.netease.lemon.storage.callback.Callback;

class PushConfCallback implements Callback<PushConf> {

    final PushServiceManager manager;

    PushConfCallback(PushServiceManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onSuccess(PushConf pushConf) {

        // Stored before connecting because connectPush and registerPush read host, port and
        // credentials from it.
        manager.pushConf = pushConf;

        manager.connectPush();
    }

    @Override
    public void onError(Exception e) {
        manager.handler.postDelayed(new RetryFetchConfTask(this), 30000);
    }
}
