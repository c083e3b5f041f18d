/*
 * Runnable whose only action is to call the owning service's recoverService().
 */
package com.netease.pushservice.core;

class ServiceRecoverTask implements Runnable {
    final PushMessageService_V2 service;

    ServiceRecoverTask(PushMessageService_V2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.recoverService();
    }

}
