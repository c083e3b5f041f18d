/*
 * Lights unread badges on the message screen's tabs for incoming pushes, and when any push matches
 * the tab already in view, calls onTabSelected for it once after the loop.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.PushMsg;
import com.netease.lemon.service.PushMessageListener;

import java.util.List;

class MessagePushListener implements PushMessageListener {

    final MessageActivity activity;

    MessagePushListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPushMessages(List<PushMsg> messages) {
        int currentIndex = activity.viewPager.getCurrentItem();
        // Set when a push belongs to the visible tab; tab 0 takes news, 1 direct messages and 2
        // follows.
        boolean check = false;
        for (PushMsg message : messages) {
            switch (message.getType()) {
                case EVENTNEWS:
                    if (currentIndex == 0) {
                        check = true;
                    }
                    activity.setUnreadVisible(activity.newsTabUnread, true);
                    break;
                case DIRECTMSG:
                    if (currentIndex == 1) {
                        check = true;
                    }
                    activity.setUnreadVisible(activity.directMessageTabUnread, true);
                    break;
                case FOLLOW:
                    if (currentIndex == 2) {
                        check = true;
                    }
                    activity.setUnreadVisible(activity.followerTabUnread, true);
                    break;
                // Other push types light no badge and never set check.
                default:
                    break;
            }
        }
        // E.g. two news pushes while on tab 0 light its badge twice but call onTabSelected once.
        if (check) {
            activity.onTabSelected(currentIndex);
        }
    }
}
