/*
 * Clickable span that carries a link string and forwards clicks on it to an
 * OnRichTextClickListener, always with link type 1. apply attaches it over a range, and drawing
 * paints the covered text red.
 */
package com.netease.lemon.ui.common.richtext.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.lemon.ui.common.richtext.OnRichTextClickListener;

public class TextLinkSpan extends ClickableSpan {

	private String linkText;
	private OnRichTextClickListener listener;

	public TextLinkSpan(String linkText, OnRichTextClickListener listener) {
		this.linkText = linkText;
		this.listener = listener;
	}
	
	/**
	 * Exclusive at both ends, so text inserted right before or after the range does not join the
	 * link.
	 */
	public void apply(Spannable spannable,int start,int end) {
		spannable.setSpan(this, start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onLinkClick(view, linkText, 1);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the color is set; with no call to the base method, no underline is drawn.
		ds.setColor(Color.RED);
	}

}
