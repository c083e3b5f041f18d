/*
 * Runnable that moves the service's initial connection off the calling thread. It keeps the start
 * Intent and start id it was given and, when run, logs and passes both unchanged to the service's
 * connectServer.
 */
package com.netease.pushservice.core;

import android.content.Intent;

import com.netease.pushservice.util.Logger;

/**
 * This is used for initializing the connection to the server
 */
class ConnectServerTask implements Runnable {

    final PushMessageService_V2 service;
    private final Intent intent;
    private final int startId;

    ConnectServerTask(PushMessageService_V2 service, Intent intent, int startId) {
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public void run() {

        Logger.info(PushMessageService_V2.TAG, "start to connect the server.");
        service.connectServer(intent, startId);
    }

}
