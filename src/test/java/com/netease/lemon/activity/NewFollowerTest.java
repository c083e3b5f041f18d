/*
 * Follows a push from the server to the message centre. Once the push device is bound for the
 * user, a follow made on the server must light the fans tab's dot. Opening that tab clears the dot
 * and lists the new fan. Reopening the centre must leave the server's follower unread count at 0.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.service.PushDevice;

public class NewFollowerTest extends JobTest {

	@Test
	public void aNewFollowerShowsInTheFansTab() {
		long me = server.addUser("star@163.com", "secret1", "Star");
		server.addUser("fan@163.com", "secret2", "Fan");
		// install comes before sign-in; the connection itself is driven below by calling runStarts
		// inside the wait until the server reports the user bound.
		PushDevice.install();
		HomeTabActivity home = signIn("star@163.com", "secret1");
		home.findViewById(R.id.action_bar_message).performClick();
		MessageActivity centre = next(MessageActivity.class);
		waitUntil("the push connection", () -> {
			PushDevice.runStarts();
			return server.pushBound(me);
		});
		// No dot before anyone follows, so the dot seen later comes from the push.
		assertEquals(View.GONE, centre.followerTabUnread.getVisibility());

		server.follow("fan@163.com", me);
		waitUntil("the fans tab's unread dot", () -> centre.followerTabUnread.getVisibility() == View.VISIBLE);
		centre.findViewById(R.id.follower_tab_block).performClick();
		waitUntil("the fans tab", () -> centre.viewPager.getCurrentItem() == 2);
		assertEquals(View.GONE, centre.followerTabUnread.getVisibility());
		ViewGroup fans = (ViewGroup) centre.findViewById(android.R.id.list);
		// Rows.showing gives null until a row shows Fan in its nickname view.
		waitUntil("the new fan", () -> Rows.showing(fans, R.id.nickname, "Fan") != null);

		// the message centre marks the new fans read when it opens
		centre.finish();
		home.findViewById(R.id.action_bar_message).performClick();
		next(MessageActivity.class);
		// The unread count is read straight from the text of the server's answer.
		waitUntil("the new fan marked read", () -> server.call("star@163.com", "/xhr/msgcnt/getUnreadCnt.do")
				.contains("\"followerUnreadCnt\":0"));
	}
}
