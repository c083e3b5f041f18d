package com.netease.lemon.ui.common.richtext;

/**
 * A simple call back for match
 *
 */
public interface OnPatternMatchListener {
	/**
	 * link is the regex that matched, not the matched text. start and end form a half-open range.
	 */
	public void onMatch(String link, int start, int end);
}
