package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

public class MessageCentreTest extends JobTest {

	/**
	 * The centre as Android starts it, but with its pages laid out before onResume asks for the
	 * unread counts: under Robolectric the stand-in's answer can otherwise come before the first
	 * layout has made the pages (on a device the first frame comes well before a network answer).
	 */
	private static MessageActivity laidOutBeforeResume(Intent intent) {
		ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent)
				.create().start().postCreate(null).visible();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return controller.resume().get();
	}

	@Test
	public void onWifiTheCentreOpensOnTheFirstTabWithUnreadItems() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		long me = server.addUser("eve@163.com", "secret1", "Eve");
		server.addUser("fay@163.com", "secret2", "Fay");
		server.sendMessage("fay@163.com", me, "hello eve");

		HomeTabActivity home = signIn("eve@163.com", "secret1");
		home.findViewById(R.id.action_bar_message).performClick();
		MessageActivity centre = laidOutBeforeResume(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		waitUntil("the unread counts", () -> !centre.firstTime);
		waitUntil("the DM tab", () -> centre.viewPager.getCurrentItem() == 1);
		assertEquals(View.GONE, centre.newsTabUnread.getVisibility());
		assertEquals(View.VISIBLE, centre.directMessageTabUnread.getVisibility());
		assertEquals(View.GONE, centre.followerTabUnread.getVisibility());

		// the DM dot stays on another tab until the messages are read
		centre.findViewById(R.id.news_tab_block).performClick();
		waitUntil("the news tab", () -> centre.viewPager.getCurrentItem() == 0);
		assertEquals(View.VISIBLE, centre.directMessageTabUnread.getVisibility());
	}
}
