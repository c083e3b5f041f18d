package com.netease.pushservice.core;

import com.netease.pushservice.event.Event;
import com.netease.pushservice.event.EventHandler;

/**
 * Tells an EventHandler the outcome of its request, on the main thread
 */
class EventTask implements Runnable {
    private final EventHandler handler;
    private final Event event;

    EventTask(EventHandler handler, Event event) {
        this.handler = handler;
        this.event = event;
    }

    @Override
    public void run() {
        handler.onEvent(event);
    }

}
