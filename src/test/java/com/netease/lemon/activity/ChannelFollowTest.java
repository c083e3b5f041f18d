/*
 * Drives a signed-in user's channel screens and checks each step on two sides. On screen, it reads
 * the texts, labels and drawables the views show. On the server, it reads the channel list that
 * channel() fetches. Each test first sets the follow state it needs straight on the server,
 * because one user is shared by the whole class and keeps what earlier tests left.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.adapter.ViewPagerAdapter;

/**
 * Suggested channels (after signup and from the Me tab), the channel home with its events, follow,
 * unfollow and fans. The screen is tall, so that every row of these short lists is laid out.
 */
@Config(qualifiers = "h2000dp")
public class ChannelFollowTest extends JobTest {

	private static final String EMAIL = "channels@163.com";
	/**
	 * This flag is static like the server, so the user and its profile are created once per class
	 * and later tests find them already there.
	 */
	private static boolean added;
	private HomeTabActivity home;

	/** One user for the class, living in Hangzhou (the city of two of the seed's Activity events). */
	/** Robolectric gives every test a new application, so every test starts the app again. */
	private void signedIn() {
		if (!added) {
			server.addUser(EMAIL, "secret123", "频道迷");
			// The city saved here, 330100, is the geoid that follows made from the screens put in
			// the channel filter, as the asserts on {"geoid":330100} check.
			server.call(EMAIL, "/xhr/profile/fill.do", "name", "频道迷", "cityId", "330100");
			added = true;
		}
		home = signIn(EMAIL, "secret123");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The label that the channel's follow button shows. */
	private static String followLabel(Activity activity) {
		// The follow control is a group of TextViews in which the visible one is the label. This
		// returns the first one shown, or null when none is.
		ViewGroup button = (ViewGroup) activity.findViewById(R.id.channel_follow);
		for (int i = 0; i < button.getChildCount(); i++) {
			if (button.getChildAt(i).isShown() && button.getChildAt(i) instanceof TextView) {
				return ((TextView) button.getChildAt(i)).getText().toString();
			}
		}
		return null;
	}

	/** The Me tab's "suggested channels" row, then a channel's row there. */
	private ChannelHomeActivity openFromMeTab(long channelId) {
		// Page 2 of the home pager is the Me tab. Its option rows are matched by their name text
		// 推荐频道, the suggested channels row.
		ViewGroup options = (ViewGroup) ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(2)
				.findViewById(R.id.pi_options);
		View suggested = null;
		for (int i = 0; i < options.getChildCount(); i++) {
			if ("推荐频道".equals(((TextView) options.getChildAt(i).findViewById(R.id.pi_op_option_name)).getText())) {
				suggested = options.getChildAt(i);
			}
		}
		assertTrue(suggested.performClick());
		SuggestChannelActivity channels = next(SuggestChannelActivity.class);
		// channelViews fills in as the list loads, so the test waits for this channel's row before
		// clicking it.
		waitUntil("the suggested channels", () -> channels.channelViews.containsKey(channelId));
		assertTrue(channels.channelViews.get(channelId).performClick());
		return next(ChannelHomeActivity.class);
	}

	@Test
	public void followASuggestedChannelAndSeeItsEventsOnTheChannelHome() {
		signedIn();
		// Unfollowing first makes the row start in the follow state, whatever an earlier test left
		// for channel 1.
		server.call(EMAIL, "/xhr/channel/unfollow.do", "channelId", "1");
		SuggestFollowChannelActivity suggest = open(SuggestFollowChannelActivity.class, new Intent());
		waitUntil("the suggested channels", () -> suggest.channelViewMap.containsKey(1L));
		View row = suggest.channelViewMap.get(1L);
		assertTrue(row.findViewById(R.id.sc_channel_follow).performClick());
		// A follow from the suggestion row makes the server store the user's city as the channel's
		// filter.
		waitUntil("the follow", () -> channel(EMAIL, 1).get("followed").getAsBoolean());
		assertEquals("{\"geoid\":330100}", channel(EMAIL, 1).get("filter").getAsString());

		assertTrue(row.performClick());
		ChannelHomeActivity channelHome = next(ChannelHomeActivity.class);
		// The channel home lists only events in the filter's city: the two Hangzhou events show
		// and the one elsewhere does not.
		waitUntil("the channel's events", () -> texts(channelHome).contains("周末西湖夜跑"));
		assertTrue(texts(channelHome).contains("桌游之夜"));
		assertFalse("an event in another city", texts(channelHome).contains("胡同骑行"));
		assertEquals("取消关注", followLabel(channelHome));
		assertEquals(channel(EMAIL, 1).getAsJsonObject("counts").get("followCount").getAsString(),
				text(channelHome, R.id.channel_fans_count));

		// "Next" leaves the suggestions for the home screen, which the other tests go on from
		assertTrue(suggest.findViewById(R.id.action_bar_ok).performClick());
		home = next(HomeTabActivity.class);
	}

	@Test
	public void unfollowAChannelOnItsHome() {
		signedIn();
		// Following on the server beforehand makes the channel home open with the unfollow label
		// and this user as its one fan.
		server.call(EMAIL, "/xhr/channel/follow.do", "channelId", "4", "filter", "{\"geoid\":330100}");
		ChannelHomeActivity channelHome = openFromMeTab(4);
		waitUntil("the channel's events", () -> texts(channelHome).contains("软件公司校园宣讲会"));
		assertEquals("取消关注", followLabel(channelHome));
		assertEquals("1", text(channelHome, R.id.channel_fans_count));

		assertTrue(channelHome.findViewById(R.id.channel_follow).performClick());
		// The label flips as soon as the button is clicked. The waits after it cover the server
		// call and the count the screen reloads.
		assertEquals("关注", followLabel(channelHome));
		waitUntil("the unfollow", () -> !channel(EMAIL, 4).get("followed").getAsBoolean());
		waitUntil("the new fan count", () -> "0".equals(text(channelHome, R.id.channel_fans_count)));

		assertTrue(channelHome.findViewById(R.id.channel_follow).performClick());
		assertEquals("取消关注", followLabel(channelHome));
		waitUntil("the follow again", () -> channel(EMAIL, 4).get("followed").getAsBoolean());
		assertEquals("{\"geoid\":330100}", channel(EMAIL, 4).get("filter").getAsString());
		waitUntil("the fan count again", () -> "1".equals(text(channelHome, R.id.channel_fans_count)));
	}

	@Test
	public void theSuggestionRowsToggleAndLockTheirFollow() {
		signedIn();
		server.call(EMAIL, "/xhr/channel/follow.do", "channelId", "1", "filter", "{\"geoid\":330100}");
		server.call(EMAIL, "/xhr/channel/follow.do", "channelId", "4", "filter", "{\"geoid\":330100}");
		SuggestFollowChannelActivity suggest = open(SuggestFollowChannelActivity.class, new Intent());
		waitUntil("the suggested channels", () -> suggest.channelViewMap.containsKey(4L));
		// Both channels start followed. Channel 1's toggle is disabled rather than toggling.
		// Channel 4's toggle shows its state through its background resource: ic_unfollow while
		// followed, ic_follow after the click unfollows.
		View activityToggle = suggest.channelViewMap.get(1L).findViewById(R.id.sc_channel_follow);
		View recruitmentToggle = suggest.channelViewMap.get(4L).findViewById(R.id.sc_channel_follow);
		assertFalse("a followed Activity channel is kept", activityToggle.isEnabled());
		assertEquals(R.drawable.ic_unfollow, shadowOf(recruitmentToggle.getBackground()).getCreatedFromResId());

		assertTrue(recruitmentToggle.performClick());
		assertEquals(R.drawable.ic_follow, shadowOf(recruitmentToggle.getBackground()).getCreatedFromResId());
		waitUntil("the unfollow", () -> !channel(EMAIL, 4).get("followed").getAsBoolean());
		assertTrue(channel(EMAIL, 1).get("followed").getAsBoolean());
	}

	/** Picks the row with the name in a picker's list. */
	private static void pick(Activity picker, int listId, String name) {
		ViewGroup list = (ViewGroup) picker.findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows are matched on their select_address_name text; a name not in the list fails the
			// test.
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.select_address_name)).getText().toString())) {
				assertTrue(list.getChildAt(i).performClick());
				return;
			}
		}
		throw new AssertionError(name + " not in the list");
	}

	/** Hands the finished screen's result to the screen that started it, as Android does. */
	private static void returnResult(Activity caller, Activity finished) {
		// The caller gets the result through receiveResult, which finds the caller's request by
		// the intent the finished screen was started with. The finished screen's result code and
		// data are passed along with it.
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	@Test
	public void pickAnotherCityForAFollowedChannel() {
		signedIn();
		server.call(EMAIL, "/xhr/channel/follow.do", "channelId", "1", "filter", "{\"geoid\":330100}");
		// The screen is opened straight from an intent with the channel id, a calendar id and a
		// subject. Its filter starts at the user's city.
		ChannelHomeActivity channelHome = open(ChannelHomeActivity.class, new Intent()
				.putExtra("event_channel_id", 1L).putExtra("event_calendar_id", 101L).putExtra("event_subject", "同城活动"));
		waitUntil("the channel's events", () -> texts(channelHome).contains("周末西湖夜跑"));
		assertEquals("杭州市", text(channelHome, R.id.channel_filter_text));

		assertTrue(channelHome.findViewById(R.id.filter_field).performClick());
		SelectProvinceActivity provinces = next(SelectProvinceActivity.class);
		pick(provinces, R.id.province_list, "广东省");
		SelectCityActivity cities = next(SelectCityActivity.class);
		pick(cities, R.id.city_list, "广州市");
		// Results go back innermost first. The city picker's result goes to the province picker,
		// which must have finished on it, and then the province picker's result goes to the
		// channel home.
		returnResult(provinces, cities);
		returnResult(channelHome, provinces);

		assertEquals("广州市", text(channelHome, R.id.channel_filter_text));
		// Picking 广州市 refollows the channel with the filter {"geoid":440100}. No event is in that
		// city, so the list shows no_data.
		waitUntil("the follow with the new city", () -> "{\"geoid\":440100}".equals(channel(EMAIL, 1).get("filter").getAsString()));
		waitUntil("the new city's (empty) list", () -> channelHome.findViewById(R.id.no_data).isShown());
		assertFalse(texts(channelHome).contains("周末西湖夜跑"));
	}

	@Test
	public void listAChannelsFans() {
		signedIn();
		// A second user follows channel 2 on the server, which makes the count 1 and puts that
		// user's name in the fans list.
		server.addUser("fan@163.com", "secret123", "粉丝甲");
		server.followChannel("fan@163.com", 2);
		ChannelHomeActivity channelHome = openFromMeTab(2);
		// The fan count view can be absent until the channel header is laid out, so the wait
		// checks that it exists before reading it.
		waitUntil("the channel header", () -> channelHome.findViewById(R.id.channel_fans_count) != null
				&& "1".equals(text(channelHome, R.id.channel_fans_count)));
		assertTrue(channelHome.findViewById(R.id.channel_fans).performClick());
		ChannelFansActivity fans = next(ChannelFansActivity.class);
		waitUntil("the fan", () -> texts(fans).contains("粉丝甲"));
	}
}
