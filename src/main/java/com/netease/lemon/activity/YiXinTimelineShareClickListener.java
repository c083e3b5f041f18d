/*
 * Click listener that shares the event to the YiXin timeline with the share activity's title,
 * picture URL, event id and isMyEvent flag.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.YiXinShareHelper;

class YiXinTimelineShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    YiXinTimelineShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YiXinShareHelper.shareToTimeline(activity.activity, activity.eventTitle,
                activity.eventPicUrl, activity.eventId, activity.isMyEvent);
    }
}
