/*
 * Page listener for the home tab pager. While pages scroll, it moves the indicator line's parent
 * along with the offset. On scroll state changes, isFirstResume serves as a drag-in-progress flag
 * and pendingTabIndex holds the page at drag start. A tab is therefore shown only when a drag
 * settles on a different page.
 */
package com.netease.lemon.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomeTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeTabActivity activity;

    HomeTabPageChangeListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the parent of scrollLine opposite to the page offset. Position 1, offset
        // 0.5 and width 200 give a scrollX of 300, scrolled to -300.
        int scrollX = (int) ((position + positionOffset) * activity.scrollLine.getWidth());
        ((View) activity.scrollLine.getParent()).scrollTo(-scrollX, activity.scrollLine.getScrollY());
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Idle ends the drag and shows the current page if it differs from where the drag
            // began; settling back on the same page does nothing.
            case 0: // idle
                if (activity.isFirstResume) {
                    activity.isFirstResume = false;
                    if (activity.viewPager.getCurrentItem() != activity.pendingTabIndex) {
                        activity.showTab(activity.viewPager.getCurrentItem());
                    }
                }
                break;
            case 1: // dragging
                if (!activity.isFirstResume) {
                    activity.isFirstResume = true;
                    activity.pendingTabIndex = activity.viewPager.getCurrentItem();
                }
                break;
            default:
                break;
        }
    }
}
