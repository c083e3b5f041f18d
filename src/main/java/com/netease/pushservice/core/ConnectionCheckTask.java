/*
 * Runnable whose only action is to call the owning service's disconnect().
 */
package com.netease.pushservice.core;

class ConnectionCheckTask implements Runnable {
    final PushMessageService_V2 service;

    ConnectionCheckTask(PushMessageService_V2 service) {
        this.service = service;
    }


    @Override
    public void run() {
        service.disconnect();

    }

}
