package com.netease.pushservice.core;

import a.b.a_2;
import a.b.b;
import a.b.c;

import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.ServiceUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * This is used for acknowledging received messages
 */
class AckThread extends Thread {

    final PushMessageService_V2 service;
    private final String tag = Logger.getTag(AckThread.class);
    private String domain;
    private a_2 messages;
    private String deviceToken;

    public AckThread(PushMessageService_V2 service, String domain, a_2 messages,
                     String device) {
        super();
        this.service = service;
        this.domain = domain;
        this.messages = messages;
        this.deviceToken = device;
    }

    @Override
    public void run() {

        Logger.debug(tag, "AckThread run()...");

        Set<String> msgIds = new HashSet<String>();
        String deviceType = "";

        if (messages != null) {

            String user = null;
            for (int i = 0; i < messages.a(); i++) {
                try {
                    c specifyMsg = messages.b(i);
                    user = specifyMsg.h("user");
                    msgIds.add(specifyMsg.h("msgId"));
                    if (specifyMsg.i("type")) {
                        deviceType += specifyMsg.h("type");
                    }
                    if (i != messages.a() - 1) {
                        deviceType += ";";
                    }
                } catch (b e1) {
                    Logger.logException(tag, "resolve specify message failed --> JSON exception ",

                             e1);
                }
            }
            Logger.info(tag, "ack user:" + user);
            String ackMsg = ServiceUtils.buildMessage(MessageType.ack,
                                           null,
                                           msgIds,
                                           user,
                                           deviceType,
                                           deviceToken);
            service.sendMessage(MessageType.ack, domain, ackMsg);

        } else {
            Logger.debug(tag, "ack message is null.");
        }

    }
}
