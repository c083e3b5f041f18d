/*
 * Text watcher for the signature editor that ignores the before and during callbacks and, after
 * each edit, passes the final text to the activity's character count update.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SignatureTextWatcher implements TextWatcher {

    final ModifySignatureActivity activity;

    SignatureTextWatcher(ModifySignatureActivity activity) {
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
        activity.updateCharCount(s);
    }
}
