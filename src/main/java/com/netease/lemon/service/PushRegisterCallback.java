/*
 * Handles the account bind result for PushServiceManager. On success it marks the manager
 * registered. On failure it schedules another registration attempt 30 seconds later, repeating
 * until one succeeds.
 */
package com.netease.lemon.service;

import com.netease.pushservice.event.EventHandler;
import com.netease.pushservice.event.Event;

class PushRegisterCallback implements EventHandler {

    final PushServiceManager manager;

    PushRegisterCallback(PushServiceManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onEvent(Event event) {
        if (event.isSuccess()) {
            manager.registered = true;
        } else {
            manager.handler.postDelayed(new RetryRegisterTask(this), 30000);
        }
    }
}
