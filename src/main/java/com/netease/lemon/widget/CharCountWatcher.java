/*
 * Keeps the input bar's controls in step with the edit's text. It counts characters against a
 * limit of 100, shows a countdown tip near the limit, turns the send button on or off, and hides
 * the hint while there is text. It also switches the edit between one line and up to three lines.
 * It reads and writes the bar's package-visible fields directly.
 */
package com.netease.lemon.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CharCountWatcher implements TextWatcher {

    final InputBarView inputBar;

    CharCountWatcher(InputBarView inputBarView) {
        inputBar = inputBarView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // s is the text before the change, so the hint is captured only while the edit is still
        // empty, before onTextChanged clears it.
        if (s.length() == 0) {
            // Save the hint while the edit is empty
            inputBar.savedHint = inputBar.inputEdit.getHint();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, 95 characters leave 5, so the tip shows "5" and send stays enabled; 103
        // characters leave -3, which disables send and switches the tip color.
        int remaining = 100 - s.length();
        if (remaining <= 10) {
            inputBar.tipView.setVisibility(View.VISIBLE);
            inputBar.tipView.setText("" + remaining);

            if (remaining < 0) {
                inputBar.sendButton.setEnabled(false);
                inputBar.tipView.setTextColor(0xFFD91A1A);
            } else {
                inputBar.sendButton.setEnabled(true);
                inputBar.tipView.setTextColor(0xFF999999);
            }
        } else {
            inputBar.tipView.setVisibility(View.GONE);
            // With more than 10 characters left, the tip is hidden and send is enabled only for
            // non-empty text.
            inputBar.sendButton.setEnabled(s.length() > 0);
        }

        // The hint is cleared on every change; afterTextChanged puts savedHint back once the text
        // is empty again.
        inputBar.inputEdit.setHint("");

        if (inputBar.listener != null) {
            inputBar.listener.onTextChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // Disable multi-line
            inputBar.inputEdit.setHint(inputBar.savedHint != null ? inputBar.savedHint : "");
            inputBar.inputEdit.setSingleLine(true);
            inputBar.inputEdit.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        } else {
            // Enable multi-line
            int selection = inputBar.inputEdit.getSelectionStart();

            inputBar.inputEdit.setSingleLine(false);
            inputBar.inputEdit.setMaxLines(3);
            // Switching off single-line mode can move the cursor, so the selection read before the
            // switch is put back.
            inputBar.inputEdit.setSelection(selection);
        }
    }
}
