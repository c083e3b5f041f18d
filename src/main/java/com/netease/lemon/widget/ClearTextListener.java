/*
 * Empties the bound EditText on click; the clicked view passed in is ignored.
 */
package com.netease.lemon.widget;

import android.view.View;
import android.widget.EditText;

final class ClearTextListener implements View.OnClickListener {
    final EditText editText;

    ClearTextListener(EditText keyword1) {
        editText = keyword1;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
