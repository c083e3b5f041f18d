/*
 * Runnable that repeats the push configuration fetch for the manager behind a callback.
 */
package com.netease.lemon.service;

class RetryFetchConfTask implements Runnable {

    final PushConfCallback callback;

    RetryFetchConfTask(PushConfCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.manager.fetchConf();
    }
}
