/*
 * Callbacks for an emoji bar: one receives an inserted emoji's drawable id, the other clears
 * input.
 */
package com.netease.lemon.widget;

public interface EmojiBarListener {
    void onEmojiInserted(int drawableId);

    void clearInput();
}
