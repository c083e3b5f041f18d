/*
 * Forwards every finished edit of the event title field to CreateEventActivity so it re-evaluates
 * its submit button.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button whenever the title changes.
 */
class TitleTextWatcher implements TextWatcher {

    final CreateEventActivity activity;

    TitleTextWatcher(CreateEventActivity activity) {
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
        // No text is passed, so updateSubmitButton works from whatever the activity itself reads.
        activity.updateSubmitButton();
    }
}
