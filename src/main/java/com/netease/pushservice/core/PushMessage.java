package com.netease.pushservice.core;

import a.b.b;
import a.b.c;
import com.netease.pushservice.util.Logger;

/**
 * A push message; two messages are equal when their msgId is equal
 */
public class PushMessage {
    private static final String TAG = Logger.getTag(PushMessage.class);

    private String deviceId;
    private c content;

    public PushMessage(String deviceId, c msg) {
        this.deviceId = deviceId;
        this.content = msg;
    }

    protected c getContent() {
        return content;
    }

    // json Object is must have the value for according key => msgId
    public boolean equals(Object msgObj) {

        boolean eq = false;
        if (msgObj instanceof PushMessage) {
            c _msgObject = ((PushMessage) msgObj).getContent();
            c _content = this.getContent();

            try {
                if (_content.h("msgId").equals(_msgObject.h("msgId"))) {
                    eq = true;
                }
            } catch (b e) {
                Logger.logException(this.TAG, "transform to json failed --> exception ", e);
                eq = false;
            }
        }
        return eq;
    }
}
