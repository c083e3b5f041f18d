package com.netease.lemon.util;

import android.app.Activity;

/**
 * Shares an event link to QQ zone through the QQ zone app.
 */
public class QqShareUtil {

    public static void shareToQq(Activity context, String title, String imageUrl, Long eventId, Boolean isMyEvent) {
        TextShareSender.send(context, "com.qzone", title, eventId, isMyEvent);
    }
}
