/*
 * Deferred setup for the message screen: if the activity does not handle a notification intent,
 * tab 0 is selected, and either way the indicator line is then shown.
 */
package com.netease.lemon.activity;

import android.view.View;

class ShowMessageRunnable implements Runnable {

    final MessageActivity activity;

    ShowMessageRunnable(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.handleNotificationIntent()) {
            activity.selectTab(0);
        }
        activity.scrollLine.setVisibility(View.VISIBLE);
    }
}
