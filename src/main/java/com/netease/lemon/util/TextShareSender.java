package com.netease.lemon.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.netease.lemon.R;

/**
 * Hands the share text of an event (title, description, link) to another app with a plain
 * ACTION_SEND. These targets have no SDK; when the app is missing a failure toast is shown.
 */
class TextShareSender {

    static void send(Activity context, String targetPackage, String title, Long eventId, Boolean isMyEvent) {
        // The same link the WeChat and YiXin shares carry.
        String url = context.getString(R.string.RPC_SERVER_URL_BASE)
                + "/calendar/event/detail.do?eventId=" + eventId + "&calendarId=1";
        String description = context.getString(isMyEvent != null && isMyEvent
                ? R.string.share_description_my_event : R.string.share_description);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(targetPackage);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastResource(R.string.share_fail);
        }
    }
}
