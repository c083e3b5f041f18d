/*
 * Checks that another user's like and comment on the signed-in user's event come back as a push
 * notification, a home badge count and entries in the message centre. Push delivery is driven by
 * calling PushDevice.runStarts() inside the wait loop until the notification appears. The badge
 * opens the message centre, whose news list is searched by the text shown in each row. Opening the
 * list marks the news read on the server. Finally every news item is deleted on the server and the
 * first page's refresh is called, after which the rows must be gone.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.adapter.FragmentListPagerAdapter;
import com.netease.lemon.fragment.NewsFragment;
import com.netease.lemon.service.PushDevice;

public class EventNewsTest extends JobTest {

	@Test
	public void anotherUsersLikeAndCommentShowAsEventNews() {
		long me = server.addUser("host@163.com", "secret1", "Host");
		server.addUser("guest@163.com", "secret2", "Guest");
		long start = System.currentTimeMillis() + 86400000L;
		long event = server.createEvent("host@163.com", "Picnic", "West Lake", 330100, start, start + 7200000L);
		// The push device is installed before sign-in, and the wait below drives it with
		// runStarts().
		PushDevice.install();
		HomeTabActivity home = signIn("host@163.com", "secret1");

		// The guest acts after the host is signed in, so both actions arrive as news for the
		// host's event.
		server.like("guest@163.com", event);
		server.comment("guest@163.com", event, "count me in");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitUntil("the event-news notification", () -> {
			// Each poll first runs the push device's pending starts and then looks for the
			// notification with id 102.
			PushDevice.runStarts();
			return shadowOf(nm).getNotification(102) != null;
		});
		// a like of one's own event is news but not announced: the comment is the first announced
		assertEquals(home.getString(R.string.event_msg_tip, 1),
				shadowOf(shadowOf(nm).getNotification(102)).getContentText().toString());
		TextView badge = (TextView) home.findViewById(R.id.action_bar_unread_message);
		// The badge counts both items, 2, although only the comment was announced.
		waitUntil("the home badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));

		badge.performClick();
		MessageActivity centre = next(MessageActivity.class);
		ViewGroup news = (ViewGroup) centre.findViewById(R.id.news_list);
		waitUntil("the comment news", () -> Rows.showing(news, R.id.detail, "count me in") != null);
		View comment = Rows.showing(news, R.id.detail, "count me in");
		assertEquals("Guest", ((TextView) comment.findViewById(R.id.nickname)).getText().toString());
		// A comment row's prefix is the first entry of news_comment.
		assertEquals(centre.getResources().getStringArray(R.array.news_comment)[0],
				((TextView) comment.findViewById(R.id.subject_prefix)).getText().toString());
		// The like row has no text to match, so it is found by its prefix, the first entry of
		// news_like.
		View like = Rows.showing(news, R.id.subject_prefix, centre.getResources().getStringArray(R.array.news_like)[0]);
		assertNotNull("the like news", like);
		assertEquals("Picnic", ((TextView) like.findViewById(R.id.subject_event_title)).getText().toString());
		// Polls the server's unread count until the event news count is 0.
		waitUntil("the news marked read", () -> server.call("host@163.com", "/xhr/msgcnt/getUnreadCnt.do")
				.contains("\"eventNewsUnreadCnt\":0"));

		// both deleted elsewhere: a pull to refresh, which the list hands to its page, empties it
		for (JsonElement item : new JsonParser().parse(server.call("host@163.com", "/xhr/eventnews/separate/get.do"))
				.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("result")) {
			// Each item is deleted on the server by its id, and the app's list keeps showing it
			// until refreshed.
			server.call("host@163.com", "/xhr/eventnews/del.do", "id", item.getAsJsonObject().get("id").getAsString());
		}
		((NewsFragment) ((FragmentListPagerAdapter) centre.viewPager.getAdapter()).getItem(0)).onRefresh();
		waitUntil("the emptied list", () -> Rows.showing(news, R.id.detail, "count me in") == null);
	}
}
