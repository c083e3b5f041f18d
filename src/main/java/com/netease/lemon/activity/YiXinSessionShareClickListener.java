/*
 * Click listener that shares the event to a YiXin session through YiXinShareHelper with the
 * activity's title, picture URL, id and isMyEvent flag.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.YiXinShareHelper;

class YiXinSessionShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    YiXinSessionShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        YiXinShareHelper.shareToSession(activity.activity, activity.eventTitle,
                activity.eventPicUrl, activity.eventId, activity.isMyEvent);
    }
}
