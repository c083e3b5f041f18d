/*
 * Delayed task posted by EmojiClickListener; it reports onEmojiShown to the input bar's current
 * listener.
 */
package com.netease.lemon.widget;

class EmojiPanelRunnable implements Runnable {

    final EmojiClickListener clickListener;

    EmojiPanelRunnable(EmojiClickListener emojiClickListener) {
        clickListener = emojiClickListener;
    }

    @Override
    public void run() {
        clickListener.inputBar.listener.onEmojiShown();
    }
}
