/*
 * Receives the pattern string and the start and end of each match it found.
 */
package com.netease.lemon.widget.richtext;

public interface OnMatchListener {
    void onMatch(String method, int start, int end);
}
