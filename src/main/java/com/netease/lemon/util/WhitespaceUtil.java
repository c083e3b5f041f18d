package com.netease.lemon.util;

public class WhitespaceUtil {

    /**
     * Removes every whitespace character, line breaks and full-width spaces included. Null stays
     * null.
     */
    public static String stripAllWhitespace(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
