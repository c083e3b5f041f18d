package com.netease.pushservice.core;

/**
 * Writes one message to the push server, on the service's background thread
 */
class SendTask implements Runnable {
    final PushMessageService_V2 service;
    private final MessageType type;
    private final String line;

    SendTask(PushMessageService_V2 service, MessageType type, String line) {
        this.service = service;
        this.type = type;
        this.line = line;
    }

    @Override
    public void run() {
        service.write(type, line);
    }

}
