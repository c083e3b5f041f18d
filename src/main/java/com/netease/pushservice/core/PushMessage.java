/*
 * Wraps a received message's JSON content with a device id. Equality and hashing depend only on
 * the content's "msgId" field, so hash-based collections treat two messages with the same id as
 * one.
 */
package com.netease.pushservice.core;

import org.json.JSONException;
import org.json.JSONObject;
import com.netease.pushservice.util.Logger;

/**
 * A push message; two messages are equal when their msgId is equal
 */
public class PushMessage {
    private static final String TAG = Logger.getTag(PushMessage.class);

    private String deviceId;
    private JSONObject content;

    public PushMessage(String deviceId, JSONObject msg) {
        this.deviceId = deviceId;
        this.content = msg;
    }

    protected JSONObject getContent() {
        return content;
    }

    // json Object is must have the value for according key => msgId
    public boolean equals(Object msgObj) {

        boolean eq = false;
        if (msgObj instanceof PushMessage) {
            JSONObject _msgObject = ((PushMessage) msgObj).getContent();
            JSONObject _content = this.getContent();

            try {
                // Both objects must have a "msgId"; if either lacks one, getString throws and the
                // pair counts as unequal. deviceId plays no part.
                if (_content.getString("msgId").equals(_msgObject.getString("msgId"))) {
                    eq = true;
                }
            } catch (JSONException e) {
                Logger.logException(this.TAG, "transform to json failed --> exception ", e);
                eq = false;
            }
        }
        return eq;
    }

    public int hashCode() {
        // optString yields an empty string when msgId is missing. Messages without an id therefore
        // share one hash code while comparing unequal, which stays consistent with equals.
        return content.optString("msgId").hashCode();
    }
}
