/*
 * Home tab click handler: for a tab other than the current page, it moves the view pager there and
 * asks the activity to show it; re-clicking does nothing.
 */
package com.netease.lemon.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final HomeTabActivity activity;
    private int tabIndex;

    public TabClickListener(HomeTabActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() != tabIndex) {
            activity.viewPager.setCurrentItem(tabIndex);
            activity.showTab(tabIndex);
        }
    }
}
