/*
 * Runnable that makes the push manager bind the account; posted after connecting.
 */
package com.netease.lemon.service;

class RegisterPushTask implements Runnable {

    final PushServiceManager manager;

    RegisterPushTask(PushServiceManager manager) {
        super();
        this.manager = manager;

    }

    @Override
    public void run() {
        manager.registerPush();
    }
}
