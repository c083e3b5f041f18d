/*
 * Handles the push service's unbind result by marking the manager unregistered and dropping its
 * configuration.
 */
package com.netease.lemon.service;

import com.netease.pushservice.event.EventHandler;
import com.netease.pushservice.event.Event;

class PushLogoutCallback implements EventHandler {

    final PushServiceManager manager;

    PushLogoutCallback(PushServiceManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onEvent(Event event) {

        // Cleared whatever the event's outcome, so a later start() fetches a fresh configuration.
        manager.registered = false;
        manager.pushConf = null;

    }
}
