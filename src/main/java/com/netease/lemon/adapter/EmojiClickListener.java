/*
 * Turns a tap on an emoji page cell into an EmojiBarListener call, based on the cell tag set by
 * EmojiPagerAdapter.
 */
package com.netease.lemon.adapter;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

    final EmojiPagerAdapter adapter;

    EmojiClickListener(EmojiPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            String tag = (String) v.getTag();
            // The tag "delete" clears input, blank "left" cells do nothing, and any other tag is
            // an emoji index.
            if (tag.equals("delete")) {
                adapter.listener.clearInput();
            } else if (!tag.equals("left")) {
                adapter.listener.onEmojiInserted(Integer.parseInt(tag));
            }
        }
    }

}
