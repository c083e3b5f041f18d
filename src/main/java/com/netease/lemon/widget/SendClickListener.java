/*
 * Sends the trimmed input text to the bar's listener and empties the edit; whitespace-only text or
 * a missing listener leaves the input untouched.
 */
package com.netease.lemon.widget;

import android.util.Log;
import android.view.View;

class SendClickListener implements View.OnClickListener {

    final InputBarView inputBar;

    SendClickListener(InputBarView inputBarView) {
        inputBar = inputBarView;
    }

    @Override
    public void onClick(View v) {
        if (inputBar.listener != null) {
            String text = inputBar.inputEdit.getText().toString().trim();
            if (text.length() != 0) {
                Log.d("InputBar", "Input text is:" + text);
                // Emptying the edit afterwards runs CharCountWatcher, which disables send and puts
                // the hint back.
                inputBar.listener.onSend(text);
                // Clear the input
                inputBar.inputEdit.setText("");
            }
        }
    }
}
