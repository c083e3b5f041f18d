/*
 * Receives clicks with the widget, the span's text and a type code.
 */
package com.netease.lemon.widget.richtext;

import android.view.View;

public interface OnSpanClickListener {

    boolean onSpanClick(View richSpan, String text, int type);
}
