/*
 * Opens the home page of the user whose portrait was tapped; the id is stored as a Long and
 * unboxed on click.
 */
package com.netease.lemon.activity;

import android.view.View;

class PortraitClickListener implements View.OnClickListener {
    final LikedFriendsCallback host;
    private Long userId;

    public PortraitClickListener(LikedFriendsCallback host, Long userId) {
        this.host = host;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        host.host.activity.helper.openPersonHome(userId.longValue());

    }
}
