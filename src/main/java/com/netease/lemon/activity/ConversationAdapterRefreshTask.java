/*
 * A Runnable that, when run, asks the conversation's message adapter to reload its list.
 */
package com.netease.lemon.activity;

class ConversationAdapterRefreshTask implements Runnable {
    final ConversationActivity activity;
    ConversationAdapterRefreshTask(ConversationActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.messageAdapter.reloadList();
    }
}
