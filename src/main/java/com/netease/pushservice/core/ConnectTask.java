/*
 * Runnable that, when run on a worker thread, logs an attempt and calls the owning service's
 * connect().
 */
package com.netease.pushservice.core;

import com.netease.pushservice.util.Logger;

class ConnectTask implements Runnable {
    final PushMessageService_V2 service;

    ConnectTask(PushMessageService_V2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.info(PushMessageService_V2.TAG, "try to connect.");
        service.connect();

    }


}
