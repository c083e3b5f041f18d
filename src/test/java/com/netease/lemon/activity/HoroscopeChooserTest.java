/*
 * Tests the horoscope chooser from its two openers, the follow toggle of channel 2 among the
 * suggested channels and the sign filter on that channel's home. All tests share one user, added
 * to the server only on the first call of signedIn() and signed in again by every test. choose()
 * finds a sign in the chooser's list, clicks it, checks that the chooser finished with RESULT_OK
 * and delivers that result to the screen that opened it. The follow tests unfollow channel 2 first
 * and read its state back from the server. The configuration gives a screen 2000dp tall.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * The horoscope chooser, opened by the horoscope channel's follow toggle among the suggested
 * channels and by the sign filter on its channel home.
 */
@Config(qualifiers = "h2000dp")
public class HoroscopeChooserTest extends JobTest {

	private static final String EMAIL = "stars@163.com";
	/**
	 * Static, so it outlives each test; once it is set, later tests only sign in.
	 */
	private static boolean added;

	/** Robolectric gives every test a new application, so every test starts the app again. */
	private static void signedIn() {
		if (!added) {
			server.addUser(EMAIL, "secret123", "星星");
			added = true;
		}
		signIn(EMAIL, "secret123");
	}

	/** Picks the sign in the chooser and hands its result to the screen that opened it. */
	private static void choose(Activity caller, String sign) {
		HoroscopeChooserActivity chooser = next(HoroscopeChooserActivity.class);
		ListView list = (ListView) chooser.findViewById(android.R.id.list);
		// Stays -1 when no item matches, which the assertion below reports; with no break in the
		// loop, the last matching item wins.
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a Map, and the sign's name is under the key horoscope_name.
			if (sign.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("horoscope_name"))) {
				position = i;
			}
		}
		assertTrue(sign + " in the chooser", position >= 0);
		assertTrue(shadowOf(list).performItemClick(position));
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		// The chooser's result reaches the caller only through this call.
		shadowOf(caller).receiveResult(chooser.getIntent(), Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
	}

	@Test
	public void followTheHoroscopeChannelWithTheChosenSign() {
		signedIn();
		// Unfollowing first makes the toggle start unfollowed whatever an earlier test left on the
		// server.
		server.call(EMAIL, "/xhr/channel/unfollow.do", "channelId", "2");
		SuggestFollowChannelActivity suggest = open(SuggestFollowChannelActivity.class, new Intent());
		// The map is keyed by channel id as a long, hence 2L.
		waitUntil("the suggested channels", () -> suggest.channelViewMap.containsKey(2L));
		assertTrue(suggest.channelViewMap.get(2L).findViewById(R.id.sc_channel_follow).performClick());
		choose(suggest, "天秤座");
		waitUntil("the follow", () -> channel(EMAIL, 2).get("followed").getAsBoolean());
		// The filter is compared as the exact JSON text the server holds.
		assertEquals("{\"horoscope\":7}", channel(EMAIL, 2).get("filter").getAsString());
	}

	@Test
	public void backingOutOfTheChooserFollowsNothing() {
		signedIn();
		server.call(EMAIL, "/xhr/channel/unfollow.do", "channelId", "2");
		SuggestFollowChannelActivity suggest = open(SuggestFollowChannelActivity.class, new Intent());
		waitUntil("the suggested channels", () -> suggest.channelViewMap.containsKey(2L));
		View toggle = suggest.channelViewMap.get(2L).findViewById(R.id.sc_channel_follow);
		assertTrue(toggle.performClick());
		HoroscopeChooserActivity chooser = next(HoroscopeChooserActivity.class);
		chooser.onBackPressed();
		assertTrue(chooser.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
		// The cancelled result is delivered like the OK one, so the caller's cancel handling runs.
		shadowOf(suggest).receiveResult(chooser.getIntent(), Activity.RESULT_CANCELED, shadowOf(chooser).getResultIntent());
		// The toggle still shows the follow icon.
		assertEquals(R.drawable.ic_follow, shadowOf(toggle.getBackground()).getCreatedFromResId());
		long asked = System.currentTimeMillis();
		// There is nothing to wait for, so this waits over 1000 ms, giving any follow request time
		// to reach the server before the check.
		waitUntil("a moment", () -> System.currentTimeMillis() - asked > 1000);
		assertFalse(channel(EMAIL, 2).get("followed").getAsBoolean());
	}

	@Test
	public void chooseAnotherSignOnTheChannelHome() {
		signedIn();
		// The extras give the channel id, the calendar id and the subject.
		ChannelHomeActivity channelHome = open(ChannelHomeActivity.class, new Intent()
				.putExtra("event_channel_id", 2L).putExtra("event_calendar_id", 102L).putExtra("event_subject", "星座运势"));
		waitUntil("the default sign's horoscope", () -> texts(channelHome).contains("摩羯座今日运势"));
		assertEquals("摩羯座", ((TextView) channelHome.findViewById(R.id.channel_filter_text)).getText().toString());

		assertTrue(channelHome.findViewById(R.id.filter_field).performClick());
		choose(channelHome, "天秤座");
		assertEquals("天秤座", ((TextView) channelHome.findViewById(R.id.channel_filter_text)).getText().toString());
		waitUntil("the chosen sign's horoscope", () -> texts(channelHome).contains("天秤座今日运势"));
		// The earlier sign's text must be gone, not just joined by the new sign's text.
		assertFalse(texts(channelHome).contains("摩羯座今日运势"));
	}
}
