/*
 * Abstract TextView that scans its text with registered regular expressions and hands each match
 * to itself as the OnPatternMatchListener, so a subclass decides what a match becomes. setRichText
 * copies the text, shows it, runs the matching and installs the link movement method; patterns
 * must be added before setRichText to take effect.
 */
package com.netease.lemon.ui.common.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class RichTextView2 extends TextView implements
		OnPatternMatchListener {

	protected RichTextProcessor processor = new RichTextProcessor();
	
	public RichTextView2(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public RichTextView2(Context context) {
		this(context, null, 0);
	}

	public RichTextView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Registering itself here turns matching on by default; setRichTextEnable(false) detaches
		// it.
		processor.setListener(this);
	}

	public void setRichText(CharSequence text) {
		// matching always runs on a fresh copy of the text
		Spannable spannable = new SpannableStringBuilder(text);
		this.setText(spannable, BufferType.SPANNABLE);
		processor.findMatches(spannable);

		// Link taps go through the shared movement method; the view itself is neither focusable
		// nor clickable, while long clicks stay enabled.
		this.setMovementMethod(RichTextMovementMethod.getInstance());
		this.setFocusable(false);
		this.setClickable(false);
		this.setLongClickable(true);
	}

	public void addPattern(String regex) {
		processor.addPattern(regex);
	}

	/**
	 * Disabling only detaches the listener; spans already on the shown text stay until setRichText
	 * runs again.
	 */
	public void setRichTextEnable(boolean enable) {
		if (enable) {
			processor.setListener(this);
		} else {
			processor.setListener(null);
		}
	}
}
