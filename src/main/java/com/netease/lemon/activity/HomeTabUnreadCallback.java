/*
 * Unread-count result handler that passes the total count to the activity's unread display. Errors
 * are ignored, leaving the display unchanged.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.storage.callback.BaseCallback;

class HomeTabUnreadCallback extends BaseCallback<UnreadCnt> {
    final HomeTabActivity activity;

    HomeTabUnreadCallback(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(UnreadCnt unreadCnt) {
        int unRead = unreadCnt.getTotalCnt();
        activity.updateUnreadCount(unRead);
    }

    public void onError(Exception e) {
    }
}
