/*
 * Syncs the message screen's indicator line with its pager: swipes scroll the line and a settled
 * page selects its tab.
 */
package com.netease.lemon.activity;

import android.support.v4.view.ViewPager;

class MessagePageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageActivity activity;

    MessagePageChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Negated fractional page times line width, e.g. position 1, offset 0.5, width 200 gives
        // -300.
        int x = (int) ((position + offset) * activity.scrollLine.getWidth() * -1.0F);
        int y = activity.scrollLine.getScrollY();
        activity.scrollTabLine(x, y);
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
