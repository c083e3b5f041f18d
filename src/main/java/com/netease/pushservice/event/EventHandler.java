package com.netease.pushservice.event;

/**
 * Told once the push server has answered a request
 */
public interface EventHandler {

    void onEvent(Event event);
}
