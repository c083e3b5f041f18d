/*
 * Passes each finished edit of the nickname field to ModifyNicknameActivity, which decides whether
 * saving is allowed; the two earlier TextWatcher callbacks do nothing.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {

    /**
     * The text reaches updateSaveButton whole, spaces included, so any whitespace check happens in
     * the activity.
     */
    final ModifyNicknameActivity activity;

    NicknameTextWatcher(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enables saving only while the nickname holds more than whitespace.
        activity.updateSaveButton(s.toString());
    }
}
