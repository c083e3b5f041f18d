/*
 * Shows text as spannable, then runs its matcher over it with this view as the listener. Each
 * reported range becomes a red RichClickSpan, and RichLinkMovementMethod dispatches taps on those
 * spans.
 */
package com.netease.lemon.widget.richtext;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.netease.lemon.widget.richtext.span.RichClickSpan;

/**
 * onMatch styles the ranges the matcher reports as clickable spans; subclasses may override it.
 */
public class RichTextView2 extends TextView implements OnMatchListener {
    /**
     * The constructor registers this view as the listener, so matching starts out enabled.
     */
    protected RichTextMatcher parser = new RichTextMatcher();

    public RichTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView2(Context context) {
        this(context, null, 0);
    }


    public RichTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parser.setListener(this);
    }

    public void setRichText(CharSequence text) {
        // Text that is not already Spannable is wrapped so that spans can be attached.
        Spannable spannableString = text instanceof Spannable ?
                (Spannable) text : new SpannableStringBuilder(text);
        setText(spannableString, BufferType.SPANNABLE);
        // Runs after setText, so onMatch reads the text now shown.
        parser.match(spannableString);
        setMovementMethod(RichLinkMovementMethod.getSharedInstance());
        // These calls come after setMovementMethod, which itself sets the view focusable and
        // clickable, so they override that.
        setFocusable(false);
        setClickable(false);
        setLongClickable(true);
    }

    public void addPattern(String pattern) {
        parser.addPattern(pattern);
    }

    /**
     * Turning this off makes match do nothing; spans already applied stay.
     */
    public void setRichTextEnable(boolean richTextEnable) {
        if (richTextEnable) {
            parser.setListener(this);
        } else {
            parser.setListener(null);
        }
    }

    @Override
    public void onMatch(String method, int start, int end) {
        // The shown text is a spannable copy of the matched one, so the ranges line up.
        CharSequence shown = getText();
        if (shown instanceof Spannable) {
            Spannable spannable = (Spannable) shown;
            // The span is built without a listener, so clicking it does nothing beyond showing it
            // red.
            new RichClickSpan(spannable.subSequence(start, end).toString(), null).applySpan(spannable, start, end);
        }
    }
}
