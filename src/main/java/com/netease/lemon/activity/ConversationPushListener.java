/*
 * Reloads the open conversation's message list when pushed messages include direct messages.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.PushMsg;

import java.util.List;

class ConversationPushListener implements com.netease.lemon.service.PushMessageListener {
    final ConversationActivity activity;

    ConversationPushListener(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPushMessages(List<PushMsg> pushMsgs) {
        for (PushMsg pushMsg : pushMsgs) {
            // refreshList runs once for each DIRECTMSG entry, so a batch with three of them
            // refreshes three times; all other types are ignored.
            if (pushMsg.getType() == PushMsg.Type.DIRECTMSG) {
                activity.messageAdapter.refreshList();
            }
        }
    }
}
