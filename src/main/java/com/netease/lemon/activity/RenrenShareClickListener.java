/*
 * Click listener that passes the share activity's activity field, event title, picture URL, event
 * id and isMyEvent flag to RenrenShareUtil; the screen stays open.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.RenrenShareUtil;

class RenrenShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    RenrenShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RenrenShareUtil.shareToRenren(activity.activity, activity.eventTitle, activity.eventPicUrl,
                activity.eventId, activity.isMyEvent);
    }
}
