/*
 * Clears one kind of app notification when it receives an intent built by createIntent, which
 * carries the notification type as an int extra.
 */
package com.netease.lemon.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClearNotiReceiver extends BroadcastReceiver {
    public ClearNotiReceiver() {}

    public static Intent createIntent(Context context, int i) {
        Intent intent = new Intent(context, com.netease.lemon.app.ClearNotiReceiver.class);
        intent.putExtra("notification_type", i);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // A missing extra reads as 0 and, like any type other than 101 or 102, does nothing. Type
        // 101 clears direct-message notifications and 102 clears event-news notifications.
        switch (intent.getIntExtra("notification_type", 0)) {
            default: return;
            case 101: NotificationHelper.getInstance(context).clearDirectMessageNotification(); return;
            case 102: NotificationHelper.getInstance(context).clearEventNewsNotification();
        }
    }
}
