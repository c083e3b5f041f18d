/*
 * Runnable started on a new thread by NetworkConnectionIntentReceiver. It logs under the
 * receiver's tag and calls connect() on the receiver's service, so the attempt runs off the
 * broadcast thread.
 */
package com.netease.pushservice.core;

import com.netease.pushservice.util.Logger;

class NetworkReconnectTask implements Runnable {
    final NetworkConnectionIntentReceiver receiver;

    NetworkReconnectTask(NetworkConnectionIntentReceiver networkConnectionIntentReceiver) {
        this.receiver = networkConnectionIntentReceiver;
    }

    @Override
    public void run() {
        Logger.info(receiver.tag, "try to connect.");
        receiver.service.connect();

    }

}
