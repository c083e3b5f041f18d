/*
 * Clears notification state when a notification built by NotificationHelper is dismissed:
 * createIntent tags a broadcast with the notification id, and onReceive maps that id back to the
 * matching clear call on the shared helper.
 */
package com.netease.lemon.ui.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClearNotiReceiver extends BroadcastReceiver {

	public static Intent createIntent(Context context, int notifyId) {
		Intent intent = new Intent(context, ClearNotiReceiver.class);
		intent.putExtra(NotificationHelper.NOTIFICATION_TYPE, notifyId);
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent != null) {
			// A missing extra yields 0, and 0 or NOTIFY_BROADCAST fall through to default, so
			// nothing is cleared for them.
			int notifyId = intent.getIntExtra(NotificationHelper.NOTIFICATION_TYPE, 0);

			switch (notifyId) {
				case NotificationHelper.NOTIFY_DIRECT_MESSAGE:
					NotificationHelper.getInstance(context).clearNewMessage();
					break;
				case NotificationHelper.NOTIFY_EVENT_NEWS:
					NotificationHelper.getInstance(context).clearEventNews();
					break;
				default:
					break;
			}
		}

	}

}
