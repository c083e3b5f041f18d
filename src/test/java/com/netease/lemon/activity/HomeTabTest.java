/*
 * Three home-screen tests, each of which signs in a fresh user from the server. The first checks
 * that the unread badge, the interests tab and the me tab fill from server data. The second checks
 * that a newer client version on the server brings up the update dialog. The third checks that
 * pressing back twice leaves the app.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.adapter.ViewPagerAdapter;

public class HomeTabTest extends JobTest {

	/**
	 * Reads a tab's page view from the pager adapter, with index 1 for the interests tab and 2 for
	 * the me tab as used below.
	 */
	private static View tab(HomeTabActivity home, int index) {
		return ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(index);
	}

	@Test
	public void theTabsAndTheBadgeAreFilledFromTheStandIn() {
		long start = System.currentTimeMillis() + 86400000L;
		server.addUser("qian@163.com", "secret1", "Qian");
		long eventId = server.createEvent("qian@163.com", "周末爬山", "北高峰", 330100, start, start + 7200000L);
		// Zhao likes Qian's event and gets one message from Qian, which gives the badge's 1 and
		// the interests tab's event.
		long me = server.addUser("zhao@163.com", "secret1", "Zhao");
		server.like("zhao@163.com", eventId);
		server.sendMessage("qian@163.com", me, "一起去吗");

		HomeTabActivity home = signIn("zhao@163.com", "secret1");
		TextView badge = (TextView) home.findViewById(R.id.action_bar_unread_message);
		waitUntil("the unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));

		assertTrue(home.findViewById(R.id.home_tab_block).performClick());
		waitUntil("the liked event on the interests tab", () -> NearbyTabTest.shows(tab(home, 1), "周末爬山"));

		assertTrue(home.findViewById(R.id.me_tab_block).performClick());
		waitUntil("the name on the me tab", () -> NearbyTabTest.shows(tab(home, 2), "Zhao"));
	}

	@Test
	public void aNewerVersionOnTheStandInOffersTheUpdate() {
		// The newer version is set on the server before sign-in.
		server.setLatestClientVersion("25-20", null);
		server.addUser("sun@163.com", "secret1", "Sun");
		HomeTabActivity home = signIn("sun@163.com", "secret1");
		waitUntil("the update dialog", () -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Only a showing dialog that carries the recommended-update message counts.
			return dialog != null && dialog.isShowing() && NearbyTabTest.shows(dialog.getWindow().getDecorView(),
					RuntimeEnvironment.getApplication().getString(R.string.msg_recommend_update_version));
		});
		// The me tab's unread mark appears along with the dialog.
		assertEquals(View.VISIBLE, home.findViewById(R.id.me_tab_unread).getVisibility());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		server.addUser("li@163.com", "secret1", "Li");
		HomeTabActivity home = signIn("li@163.com", "secret1");
		// The first back press only shows the toast and keeps the screen open, and the second
		// finishes it.
		home.onBackPressed();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_press_again_exit),
				ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
