package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageView;

import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.storage.callback.BaseCallback;

class UnreadCountCallback extends BaseCallback<UnreadCnt> {

    final MessageActivity activity;

    UnreadCountCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UnreadCnt unread) {
        // Captured before any tab change below; the badge loop uses this value.
        int index = activity.viewPager.getCurrentItem();
        int[] indicator = new int[]{
                unread.getEventNewsUnreadCnt(),
                unread.getDmUnreadCnt(),
                unread.getFollowerUnreadCnt()
        };
        ImageView[] views = new ImageView[]{
                activity.newsTabUnread,
                activity.directMessageTabUnread,
                activity.followerTabUnread
        };

        // Only the first result picks a tab; clearing the flag makes later results update badges
        // only.
        if (activity.firstTime) {
            activity.firstTime = false;

            boolean open = false;

            // A notification intent takes priority over choosing a tab by unread counts.
            if (!activity.handleNotificationIntent()) {
                // Open the first tab that has unread items
                for (int i = 0, size = indicator.length; i < size; i++) {
                    int count = indicator[i];
                    if (count <= 0) {
                        continue;
                    }
                    // The current page needs an explicit selectTab; any other tab is reached by
                    // moving the pager.
                    if (i == index) {
                        open = true;
                        activity.selectTab(i);
                    } else {
                        open = true;
                        activity.viewPager.setCurrentItem(i);
                    }
                    break;
                }
                // No tab has unread items, so the current tab is selected as is.
                if (!open) {
                    activity.selectTab(index);
                }
            }
            activity.scrollLine.setVisibility(View.VISIBLE);
        }
        // The direct-message badge (index 1) shows whenever its count is positive; the other
        // badges stay hidden on the current tab.
        for (int i = 0, size = indicator.length; i < size; i++) {
            if (i == 1) {
                activity.setUnreadVisible(views[i], indicator[i] > 0);
            } else {
                activity.setUnreadVisible(views[i], (index != i) && (indicator[i] > 0));
            }
        }
    }
}
