/*
 * When the input edit gains focus and a listener is set, reports onInputFocused, opens the soft
 * keyboard and folds the edit to one line ellipsized in the middle; losing focus does nothing.
 */
package com.netease.lemon.widget;

import android.text.TextUtils;
import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

    final InputBarView inputBar;

    FocusChangeListener(InputBarView inputBarView) {
        inputBar = inputBarView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (inputBar.listener != null && hasFocus) {
            inputBar.listener.onInputFocused();
            inputBar.showInput();
            inputBar.inputEdit.setSingleLine(true);
            inputBar.inputEdit.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        }
    }
}
