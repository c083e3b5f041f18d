/*
 * Concatenates texts into one SpannableStringBuilder and applies the same spans over the whole
 * result; colorize uses a single ForegroundColorSpan.
 */
package com.netease.lemon.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableUtil {

    public static CharSequence colorize(int color, CharSequence... texts) {
        return buildSpannedText(texts, new ForegroundColorSpan(color));
    }

    private static CharSequence buildSpannedText(CharSequence[] texts, Object... spans) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        attachSpans(spannableStringBuilder, spans);

        for (CharSequence text : texts) {
            spannableStringBuilder.append(text);
        }

        finishSpans(spannableStringBuilder, spans);

        return spannableStringBuilder;
    }

    private static void attachSpans(Spannable spannable, Object[] spans) {
        for (Object span : spans) {
            // Each span is attached first as a zero-length mark. finishSpans then only moves it,
            // because setSpan on an already attached object updates its range rather than adding a
            // second copy.
            spannable.setSpan(span, 0, 0, Spannable.SPAN_MARK_MARK);
        }
    }

    private static void finishSpans(Spannable spannable, Object[] spans) {
        int length = spannable.length();

        for (Object span : spans) {
            // For colorize(c, "ab", "c") the length is 3 and the span covers 0 to 3. If every text
            // is empty, the mark is removed so no zero-length span remains.
            if (length > 0) {
                spannable.setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.removeSpan(span);
            }
        }
    }
}
