/*
 * Posted by LikedFriendsCallback to the activity handler to call addFooter later.
 */
package com.netease.lemon.activity;

class RefreshRunnable implements Runnable {
    final LikedFriendsCallback host;

    RefreshRunnable(LikedFriendsCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.activity.addFooter();
    }
}
