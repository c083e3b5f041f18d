/*
 * Checks input against fully anchored regexes. A phone number must be exactly 11 ASCII digits, so
 * 12 digits or a leading "+" fail. A username must be 6 to 16 ASCII letters or digits, so the
 * five-character "abc12" fails.
 */
package com.netease.lemon.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validators {

    private static Pattern phonePattern = Pattern.compile("^\\d{11}$");
    private static Pattern usernamePattern = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    public static boolean isPhoneNumber(String phone) {
        Matcher matcher = phonePattern.matcher(phone);

        return matcher.matches();
    }

    public static boolean isUsername(String username) {
        Matcher matcher = usernamePattern.matcher(username);

        return matcher.matches();
    }


}
