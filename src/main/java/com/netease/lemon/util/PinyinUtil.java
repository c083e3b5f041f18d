package com.netease.lemon.util;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into lower-case toneless pinyin without spaces, e.g. "北京大学" gives
 * "beijingdaxue", so that a typed "beijing" matches it and names sort by sound. Latin text is
 * only lower-cased. The ICU transliterator reads each character on its own, so a character with
 * several readings gets its most common one.
 */
public class PinyinUtil {

    private static PinyinUtil instance = new PinyinUtil();

    private Transliterator transliterator;

    private PinyinUtil() {
    }

    public static PinyinUtil getInstance() {
        return instance;
    }

    public synchronized String toPinyin(String text) {
        if (text == null) {
            return null;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text).replaceAll("\\s+", "");
    }
}
