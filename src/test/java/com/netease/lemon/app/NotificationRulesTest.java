/*
 * Checks that direct messages pushed through PushDevice add up in the notification with id 101,
 * whose text gives the count, and that dismissing it starts the count again. directMessageTitle
 * reads that notification's content text, or null while none is posted.
 */
package com.netease.lemon.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.service.PushDevice;

public class NotificationRulesTest extends JobTest {

	private static String directMessageTitle(NotificationManager nm) {
		Notification n = shadowOf(nm).getNotification(101);
		return n == null ? null : shadowOf(n).getContentText().toString();
	}

	@Test
	public void messagesAddUpInOneNotificationUntilItIsDismissed() throws Exception {
		long me = server.addUser("busy@163.com", "secret1", "Busy");
		server.addUser("chatty@163.com", "secret2", "Chatty");
		// The push service must exist before sign-in so that the app's bind reaches it.
		PushDevice.install();
		signIn("busy@163.com", "secret1");
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		server.sendMessage("chatty@163.com", me, "one");
		server.sendMessage("chatty@163.com", me, "two");
		String two = app.getString(R.string.new_msg_tip, 2);
		waitUntil("two messages in the notification", () -> {
			// Each poll hands the app's pending start commands to the push service; without this
			// the messages never reach the notification.
			PushDevice.runStarts();
			return two.equals(directMessageTitle(nm));
		});
		// with the app's own sound (its raw resource)
		Notification shown = shadowOf(nm).getNotification(101);
		// The sound URI's authority is used as the package name when looking up the raw resource
		// dida.
		assertEquals(R.raw.dida, app.getResources().getIdentifier("dida", "raw", shown.sound.getAuthority()));

		// the user swipes it away: the count starts again
		shadowOf(nm).getNotification(101).deleteIntent.send();
		// The deleteIntent sent just above plays the swipe that resets the count. Cancelling
		// removes the notification, so the wait below sees only a new one, and that one must read
		// 1, not 3.
		nm.cancel(101);
		server.sendMessage("chatty@163.com", me, "three");
		waitUntil("a new notification", () -> directMessageTitle(nm) != null);
		assertEquals(app.getString(R.string.new_msg_tip, 1), directMessageTitle(nm));
	}
}
