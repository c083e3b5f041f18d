/*
 * Runnable that re-shows the home tab for the pager's current page when run.
 */
package com.netease.lemon.activity;

class HomeTabRefreshRunnable implements Runnable {
    final HomeTabActivity activity;

    HomeTabRefreshRunnable(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showTab(activity.viewPager.getCurrentItem());
    }
}
