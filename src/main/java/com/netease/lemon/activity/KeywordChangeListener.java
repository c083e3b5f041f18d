/*
 * Text watcher for the address search field of GetAddressActivity that leaves the whole OK-button
 * decision to the activity.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the OK button whenever the search keyword changes.
 */
class KeywordChangeListener implements TextWatcher {

    final GetAddressActivity activity;

    KeywordChangeListener(GetAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the Editable already holds the new text, so whatever updateOkButton inspects
        // reflects this edit; the two earlier callbacks stay empty.
        activity.updateOkButton();
    }
}
