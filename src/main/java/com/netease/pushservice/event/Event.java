package com.netease.pushservice.event;

/**
 * The outcome of a request to the push server (bind, cancel bind), as the server's ack reported it
 */
public class Event {

    private final boolean success;

    public Event(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
