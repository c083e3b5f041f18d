package com.netease.lemon.widget;

/**
 * Listener defines all events that can be triggered by this view. Activity which contains this view can
 * implement this to receive these events.
 */
public interface InputBarListener {

    /**
     * Called when emoji icon clicked.
     */
    void onEmojiShown();

    /**
     * Called when text inside the input changed.
     */
    void onTextChanged();

    /*
     * Called when send button clicked.
     * 
     * @param text the input text
     */
    void onSend(String text);

    /**
     * Called when input text edit first gets focus.
     */
    void onInputFocused();
}
