/*
 * Wires an EditText to a clear button: a ClearButtonWatcher for text changes, a focus listener
 * that shows or hides the button, and a click listener that empties the field; each setter
 * replaces any listener already set.
 */
package com.netease.lemon.widget;

import android.view.View;
import android.widget.EditText;

public final class ClearButtonBinder {
    public static void bind(EditText keyword, View clearView) {
        keyword.addTextChangedListener(new ClearButtonWatcher(clearView));
        keyword.setOnFocusChangeListener(new ClearButtonFocusListener(clearView, keyword));
        clearView.setOnClickListener(new ClearTextListener(keyword));
    }
}
