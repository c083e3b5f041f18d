/*
 * Click listener that shares the event to a WeChat session through WeChatShareHelper with the
 * activity's title, picture URL, id and isMyEvent flag.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.WeChatShareHelper;

class WeChatSessionShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    WeChatSessionShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeChatShareHelper.shareToSession(activity.activity, activity.eventTitle,
                activity.eventPicUrl, activity.eventId, activity.isMyEvent);
    }
}
