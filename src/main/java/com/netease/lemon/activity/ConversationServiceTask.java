/*
 * A Runnable that shows the conversation's emoji bar when run.
 */
package com.netease.lemon.activity;

class ConversationServiceTask implements Runnable {
    final ConversationActivity activity;
    ConversationServiceTask(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.emojiBar.show();
    }
}
