/*
 * Runs a list of regular expressions over a text and reports each match range to one listener.
 * Patterns are applied in the order they were added, each compiled case-insensitively on every
 * call. The listener gets the pattern string itself plus the start and end offsets; with no
 * listener set nothing runs.
 */
package com.netease.lemon.ui.common.richtext;

import android.text.Spannable;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextProcessor {

	private List<String> patterns = new LinkedList<String>();
	private OnPatternMatchListener listener;

	public void addPattern(String regex) {
		patterns.add(regex);
	}

	public void findMatches(Spannable spannable) {
		if (listener != null) {
			for (int i = 0; i < patterns.size(); i++) {
				// Compiled afresh per call; a pattern added twice reports its matches twice.
				Matcher matcher = Pattern.compile(patterns.get(i),
						Pattern.CASE_INSENSITIVE).matcher(spannable);
				while (matcher.find()) {
					int start = matcher.start();
					int end = matcher.end();

					if (listener != null) {
						listener.onMatch(patterns.get(i), start, end);
					}
				}
			}
		}
	}

	public void setListener(OnPatternMatchListener listener) {
		this.listener = listener;
	}
}
