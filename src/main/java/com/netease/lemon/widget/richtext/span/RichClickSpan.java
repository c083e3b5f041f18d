/*
 * Clickable span that draws its text red. On click it passes the widget, its stored text and type
 * 1 to the listener, if one is set.
 */
package com.netease.lemon.widget.richtext.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.lemon.widget.richtext.OnSpanClickListener;

public class RichClickSpan extends ClickableSpan {
    private OnSpanClickListener listener;
    private String text;
    public RichClickSpan(String text, OnSpanClickListener listener){
        this.text=text;
        this.listener=listener;
    }

    public void applySpan(Spannable spannableString, int start, int end) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either boundary outside the span.
        spannableString.setSpan(this, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget, text, 1);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only sets the color and skips super, so the default link color and underline are not
        // applied.
        ds.setColor(Color.RED);
    }
}
