package com.netease.lemon.util;

import android.app.Activity;

/**
 * Shares an event link to Renren through the Renren app.
 */
public class RenrenShareUtil {

    public static void shareToRenren(Activity context, String title, String imageUrl, Long eventId, Boolean isMyEvent) {
        TextShareSender.send(context, "com.renren.mobile.android", title, eventId, isMyEvent);
    }
}
