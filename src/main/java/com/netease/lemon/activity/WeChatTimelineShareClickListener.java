/*
 * Click listener that shares the event to the WeChat timeline with the share activity's title,
 * picture URL, event id and isMyEvent flag.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.WeChatShareHelper;

class WeChatTimelineShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    WeChatTimelineShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeChatShareHelper.shareToTimeline(activity.activity, activity.eventTitle,
                activity.eventPicUrl, activity.eventId, activity.isMyEvent);
    }
}
