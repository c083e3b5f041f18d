/*
 * Tab header click handler for the message screen: moves the view pager to this listener's fixed
 * tab index, skipping the call when that page already shows.
 */
package com.netease.lemon.activity;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener {

    final MessageActivity activity;
    private int tabIndex;

    public MessageTabClickListener(MessageActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() != tabIndex) {
            activity.viewPager.setCurrentItem(tabIndex);
        }
    }
}
