/*
 * Blank test for strings.
 */
package com.netease.lemon.util;

public class StringUtil {

    /**
     * 判断字符串是否为 "" 或 null
     */
    public static boolean isBlank(String str) {
        // Starts as true so that null falls straight through. The method returns true for null,
        // for text that is empty or whitespace after trim, and for the literal "null" after trim,
        // such as " null ".
        boolean res = true;

        if (str != null) {
            str = str.trim();

            if (!str.isEmpty() && !str.equals("") && !str.equals("null")) {
                res = false;
            }
        }

        return res;
    }
}
