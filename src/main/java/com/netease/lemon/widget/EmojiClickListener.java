/*
 * Handles taps on the emoji button: it hides the soft keyboard, then tells the bar's listener 500
 * ms later through EmojiPanelRunnable.
 */
package com.netease.lemon.widget;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

    final InputBarView inputBar;

    EmojiClickListener(InputBarView inputBarView) {
        inputBar = inputBarView;
    }

    @Override
    public void onClick(View v) {
        if (inputBar.listener != null) {
            inputBar.hideInput();

            // Notify the listener after a short delay
            inputBar.postDelayed(new EmojiPanelRunnable(this), 500L);
        }
    }
}
