package com.netease.lemon.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the field has text. Like ClearButtonFocusListener it hides it with
 * INVISIBLE, so the row does not shift.
 */
final class ClearButtonWatcher implements TextWatcher {
    final View clearButton;

    ClearButtonWatcher(View view) {
        clearButton = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }
}
