/*
 * One thread per connection: it passes each non-empty line to service.receive on this thread, and
 * once reading stops, by end of stream or an error, it calls connectionLost with its own socket so
 * the service can ignore threads of connections it already replaced.
 */
package com.netease.pushservice.core;

import com.netease.pushservice.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * Reads the messages of one connection, one JSON object per line, until the connection ends
 */
class ReceiveThread extends Thread {
    final PushMessageService_V2 service;
    private final Socket socket;

    ReceiveThread(PushMessageService_V2 service, Socket socket) {
        super("PushReceiveThread");
        this.service = service;
        this.socket = socket;
        // A daemon thread, so it never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0) {
                    service.receive(line);
                }
            }
            Logger.info(PushMessageService_V2.TAG, "the server closed the connection.");
        } catch (IOException e) {
            Logger.info(PushMessageService_V2.TAG, "connection ended: " + e.getMessage());
        } finally {
            // In finally, so the loss is still reported when receive throws.
            service.connectionLost(socket);
        }
    }

}
