/*
 * Broadcast receiver for messages from the push service, dispatched by topic suffix. Only
 * "specify" topics are acted on: the message is acknowledged, parsed from JSON into PushMsg
 * objects, handed one at a time to NotificationHelper, then delivered as one list to every
 * registered PushMessageListener. "broadcast" and "self" topics are logged and otherwise ignored.
 */
package com.netease.lemon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.app.NotificationHelper;
import com.netease.lemon.meta.vo.PushMsg;
import com.netease.lemon.storage.parser.impl.PushMsgParser;
import com.netease.pushservice.core.ServiceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PushServiceListener extends BroadcastReceiver {


    /**
     * Static list shared by all receiver instances; the same listener added twice is called twice
     * per batch.
     */
    private static List<PushMessageListener> messageListeners = new ArrayList<PushMessageListener>();
    /**
     * A new parser is created with each receiver instance.
     */
    private PushMsgParser parser = new PushMsgParser();

    public PushServiceListener() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String topic = intent.getStringExtra("topic");
        String message = intent.getStringExtra("message");

        Log.i("PushServiceListener", "receive topic:" + topic);
        Log.i("PushServiceListener", "receive message:" + message);

        ServiceManager pushManager = ServiceManager.getInstance2();
        String product = pushManager.getProperty2("NETEASE_DOMAIN");


        if (topic.endsWith("broadcast")) {

        } else if (topic.endsWith("specify")) {
            // The ack is sent before parsing, so a message is acknowledged even if handleSpecify
            // then fails.
            pushManager.sendAckMessage(context, product, message);


            try {
                handleSpecify(message);
            } catch (JSONException e) {
                Log.w("PushServiceListener", "fail to handleSpecify", e);

            }
        } else if (topic.equals("self")) {

        }


    }

    /**
     * Expects a JSON array of objects, each holding a "message" object whose "content" is itself
     * JSON text, e.g. [{"message":{"content":"{...}"}}]. Entries without an object or a "message"
     * object are skipped. A malformed content string throws and aborts the rest of the batch, so
     * listeners are not called for that message.
     */
    private void handleSpecify(String message) throws JSONException {

        JSONArray json = new JSONArray(message);

        List<PushMsg> pushMsgs = new ArrayList<PushMsg>();

        for (int i = 0; i < json.length(); i++) {
            JSONObject messageObj = json.optJSONObject(i);
            if (messageObj == null) {
                continue;
            }
            JSONObject messageContentJson = messageObj.optJSONObject("message");
            if (messageContentJson == null) {
                continue;
            }
            String content = messageContentJson.optString("content");

            // optString returns an empty string when "content" is absent, so the length check is
            // what skips such entries.
            if (content != null && content.length() > 0) {
                JSONObject jsonObject = new JSONObject(content);
                PushMsg pushMsg = parser.parsePushMsg(jsonObject);
                // A null from the parser is skipped, so it neither notifies nor reaches listeners.
                if (pushMsg != null) {
                    Log.d("PushServiceListener", "pushMsg,type:" + pushMsg.getType() + ",data:" + pushMsg.getData());

                    NotificationHelper helper = NotificationHelper.getInstance(LemonApplication.getLemonApp());
                    helper.onPush(pushMsg);
                    pushMsgs.add(pushMsg);
                }
            }
        }
        Log.i("PushServiceListener", "" + messageListeners.size());

        // Listeners are called even when every entry was skipped, with an empty list.
        if (messageListeners != null && messageListeners.size() > 0) {
            for (PushMessageListener listener : messageListeners) {
                listener.onPushMessages(pushMsgs);
            }
        }

    }

    public static void addMessageListener(PushMessageListener messageListener) {
        messageListeners.add(messageListener);
    }

    public static void removeMessageListener(PushMessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

}
