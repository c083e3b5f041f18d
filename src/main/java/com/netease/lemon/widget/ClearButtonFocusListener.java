/*
 * Shows or hides a clear button as its EditText gains or loses focus.
 */
package com.netease.lemon.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final View clearButton;
    final EditText editText;

    ClearButtonFocusListener(View view, EditText text) {
        clearButton = view;
        editText = text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (clearButton.getVisibility() == View.VISIBLE) {
                // INVISIBLE keeps the button's space in the layout; 100 ms later ScrollResetTask
                // scrolls the text back to its start.
                clearButton.setVisibility(View.INVISIBLE);
            }
            editText.postDelayed(new ScrollResetTask(this), 100);
        } else {
            String text = editText.getText().toString();
            // Shown again only when there is text and the button is INVISIBLE; a GONE button stays
            // GONE.
            if (!TextUtils.isEmpty(text) && clearButton.getVisibility() == View.INVISIBLE) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
