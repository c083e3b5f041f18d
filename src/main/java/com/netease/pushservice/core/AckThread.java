/*
 * Sends one acknowledgement to the server for a batch of received messages, on its own thread. The
 * constructor captures the owning service, the channel domain, the JSON array of messages and the
 * device token. run() collects every msgId into a set and joins the per-message "type" values with
 * semicolons. It then builds an ack message through ServiceUtils.buildMessage and hands it to the
 * service's sendMessage for that domain. Nothing is sent when the message array is null.
 */
package com.netease.pushservice.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
    private JSONArray messages;
    private String deviceToken;

    public AckThread(PushMessageService_V2 service, String domain, JSONArray messages,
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

        // A set, so a msgId that appears twice in the batch is acknowledged once.
        Set<String> msgIds = new HashSet<String>();
        String deviceType = "";

        if (messages != null) {

            String user = null;
            // user is overwritten on each entry, so the ack carries the user of the last entry
            // that parsed.
            for (int i = 0; i < messages.length(); i++) {
                try {
                    JSONObject specifyMsg = messages.getJSONObject(i);
                    user = specifyMsg.getString("user");
                    msgIds.add(specifyMsg.getString("msgId"));
                    if (specifyMsg.has("type")) {
                        deviceType += specifyMsg.getString("type");
                    }
                    // The separator depends on position, not on whether "type" was present, so
                    // three messages where only the first has type "a" give "a;;". An entry whose
                    // parsing throws skips its separator too.
                    if (i != messages.length() - 1) {
                        deviceType += ";";
                    }
                } catch (JSONException e1) {
                    Logger.logException(tag, "resolve specify message failed --> JSON exception ",

                             e1);
                }
            }
            Logger.info(tag, "ack user:" + user);
            // The ack is built and sent even if every entry failed to parse; user is then null and
            // the id set is empty.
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
