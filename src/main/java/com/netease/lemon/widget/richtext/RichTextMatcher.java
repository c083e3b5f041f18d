/*
 * Stores regex strings and, on match, compiles each one case-insensitively and reports every match
 * range, with its pattern string, to the listener. Matches are reported in pattern order, then by
 * position.
 */
package com.netease.lemon.widget.richtext;

import android.text.Spannable;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextMatcher {
    private List<String> patterns = new LinkedList<>();
    private OnMatchListener listener;

    public void addPattern(String pattern) {
        patterns.add(pattern);
    }

    /**
     * Does nothing when no listener is set. Overlapping matches from different patterns are each
     * reported.
     */
    public void match(Spannable text) {
        if (listener != null) {
            for (int i = 0; i < patterns.size(); i++) {
                // Compiled again on every call to match.
                Pattern p = Pattern.compile(patterns.get(i), Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(text);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    if (listener != null)
                        listener.onMatch(patterns.get(i), start, end);
                }
            }
        }
    }

    public void setListener(OnMatchListener listener) {
        this.listener = listener;
    }
}
