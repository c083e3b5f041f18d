/*
 * Live filter for the university picker: each finished edit of the name field hands the current
 * text to SelectUniversityActivity.
 */
package com.netease.lemon.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the university list by the typed name on every edit.
 */
class UniversityNameWatcher implements TextWatcher {

    final SelectUniversityActivity activity;

    UniversityNameWatcher(SelectUniversityActivity activity) {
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
        // The whole text goes out each time, not the changed span, so the filter sees the complete
        // name as typed, spaces included.
        activity.filterUniversities(s.toString());
    }
}
