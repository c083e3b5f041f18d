/*
 * A Runnable whose run method reloads the conversation's message list through its adapter.
 */
package com.netease.lemon.activity;

class ConversationAdapterReloadTask implements Runnable {
    final ConversationActivity activity;
    ConversationAdapterReloadTask(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.messageAdapter.reloadList();
    }
}
