/*
 * Checks that a message from another user arrives as a notification through the installed push
 * device, and that tapping it opens home and then the message centre on its DM tab. Opening the
 * conversation must clear both the server's unread count and the notification. A second message
 * sent while the chat is open must appear in it with no new notification.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.service.PushDevice;

public class DirectMessagePushTest extends JobTest {

	@Test
	public void anotherUsersMessageComesByPushAndIsReadInTheConversation() throws Exception {
		long me = server.addUser("reader@163.com", "secret1", "Reader");
		server.addUser("writer@163.com", "secret2", "Writer");
		PushDevice.install();
		signIn("reader@163.com", "secret1");

		server.sendMessage("writer@163.com", me, "hello from the writer");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil("the direct-message notification", () -> {
			// Pending starts are run on every poll so the pushed message can be handled and its
			// notification posted.
			PushDevice.runStarts();
			return shadowOf(nm).getNotification(101) != null;
		});
		// Notification id 101 is the one this test expects for a direct message, both here and in
		// the later checks.
		Notification notification = shadowOf(nm).getNotification(101);

		// the user taps the notification: the home screen opens the message centre on its DM tab
		notification.contentIntent.send();
		// Tapping the notification first opens home, which then starts the message centre.
		next(HomeTabActivity.class);
		MessageActivity centre = next(MessageActivity.class);
		waitUntil("the DM tab", () -> centre.viewPager.getCurrentItem() == 1);
		ViewGroup list = (ViewGroup) centre.findViewById(R.id.message_list);
		waitUntil("the conversation row", () -> Rows.showing(list, R.id.nickname, "Writer") != null);

		Rows.showing(list, R.id.nickname, "Writer").performClick();
		ConversationActivity chat = next(ConversationActivity.class);
		ViewGroup chatList = (ViewGroup) chat.findViewById(R.id.chat_list);
		waitUntil("the message in the conversation",
				() -> Rows.showing(chatList, R.id.their_message, "hello from the writer") != null);
		// Polls the server's unread count as the reader until the direct-message count is zero.
		waitUntil("the conversation marked read", () -> server
				.call("reader@163.com", "/xhr/msgcnt/getUnreadCnt.do").contains("\"dmUnreadCnt\":0"));
		assertNull("opening the DM tab cleared the notification", shadowOf(nm).getNotification(101));

		// while the chat is open, the next message from the writer is appended without a notification
		server.sendMessage("writer@163.com", me, "are you there");
		waitUntil("the pushed message in the conversation",
				() -> Rows.showing(chatList, R.id.their_message, "are you there") != null);
		// A message arriving for the open chat must not post a notification again.
		assertNull(shadowOf(nm).getNotification(101));
	}
}
