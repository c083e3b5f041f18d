/*
 * Runnable that repeats account registration for the manager behind a register callback.
 */
package com.netease.lemon.service;

class RetryRegisterTask implements Runnable {

    final PushRegisterCallback registerCallback;

    RetryRegisterTask(PushRegisterCallback registerCallback) {
        super();
        this.registerCallback = registerCallback;
    }

    @Override
    public void run() {
        registerCallback.manager.registerPush();
    }
}
