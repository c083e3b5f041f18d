/*
 * Push listener for the home tab screen: any batch of push messages, whatever its contents,
 * triggers a fresh unread-count request whose result goes to the activity's connection listener.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.PushMsg;
import com.netease.lemon.service.PushMessageListener;
import com.netease.lemon.storage.e.eventnews.UnreadCntRequestor;

import java.util.List;

class HomeTabPushListener implements PushMessageListener {

    final HomeTabActivity activity;

    HomeTabPushListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPushMessages(List<PushMsg> messages) {
        UnreadCntRequestor.loadUnreadCnt(activity.connectionListener);
    }
}
