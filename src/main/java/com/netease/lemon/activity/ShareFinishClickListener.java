/*
 * Click listener that shares the event to QQ through QqShareUtil with the activity's title,
 * picture URL, id and isMyEvent flag, then finishes the share screen once that call returns.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.QqShareUtil;

class ShareFinishClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareFinishClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QqShareUtil.shareToQq(activity.activity, activity.eventTitle, activity.eventPicUrl,
                activity.eventId, activity.isMyEvent);
        activity.finish();
    }
}
