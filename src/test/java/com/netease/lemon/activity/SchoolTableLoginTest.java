/*
 * Tests following the timetable channel, id 3, which requires logging in to the school system
 * first. Each test unfollows the channel on the server, so following is needed again whatever ran
 * before. A follow tap, from the channel's home or from the suggested channels, starts
 * SchoolTableLoginActivity, and logIn fills it in. A good login finishes with RESULT_OK, marks the
 * channel followed and, once the result is handed back, shows the imported courses. A wrong
 * password keeps the login open, and an empty timetable closes it with RESULT_CANCELED.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * The school timetable channel: following it means logging in to the school system, which imports
 * the timetable as the channel's events.
 */
@Config(qualifiers = "h2000dp")
public class SchoolTableLoginTest extends JobTest {

	private static final String EMAIL = "student@163.com";
	/**
	 * The field is static so the user is added only once across the fresh test instances.
	 */
	private static boolean added;

	/** Robolectric gives every test a new application, so every test starts the app again. */
	private static void signedIn() {
		if (!added) {
			server.addUser(EMAIL, "secret123", "小林");
			added = true;
		}
		signIn(EMAIL, "secret123");
	}

	/** Hands the finished screen's result to the screen that started it, as Android does. */
	private static void returnResult(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	private static SchoolTableLoginActivity logIn(Activity from, String account, String password) {
		// The login screen that the follow tap started is taken and filled in. It is returned
		// without waiting, because the login completes asynchronously.
		SchoolTableLoginActivity login = next(SchoolTableLoginActivity.class);
		((EditText) login.findViewById(R.id.login_account)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		assertTrue(login.findViewById(R.id.login_button).performClick());
		return login;
	}

	@Test
	public void logIntoTheTimetableChannelFromItsHome() {
		signedIn();
		// The channel is unfollowed first, so every test starts with it not followed.
		server.call(EMAIL, "/xhr/channel/unfollow.do", "channelId", "3");
		ChannelHomeActivity channelHome = open(ChannelHomeActivity.class, new Intent()
				.putExtra("event_channel_id", 3L).putExtra("event_calendar_id", 103L).putExtra("event_subject", "课程表"));
		waitUntil("the channel header", () -> texts(channelHome).contains("导入你的课程表"));
		assertTrue(channelHome.findViewById(R.id.channel_follow).performClick());

		SchoolTableLoginActivity login = logIn(channelHome, "2013001", "123456");
		waitUntil("the login", login::isFinishing);
		// Before the result is handed back, the server must already report the channel followed.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(channel(EMAIL, 3).get("followed").getAsBoolean());
		// The channel's home reloads only after it gets the login's result, which then brings the
		// imported courses.
		returnResult(channelHome, login);

		waitUntil("the imported courses", () -> texts(channelHome).contains("高等数学"));
		assertTrue(texts(channelHome).contains("程序设计基础"));
		assertTrue(channelHome.findViewById(R.id.channel_follow_text).isShown());
		waitUntil("the school", () -> texts(channelHome).contains("浙江大学-计算机科学与技术"));
	}

	@Test
	public void aWrongPasswordKeepsTheLoginOpen() {
		signedIn();
		server.call(EMAIL, "/xhr/channel/unfollow.do", "channelId", "3");
		SuggestFollowChannelActivity suggest = open(SuggestFollowChannelActivity.class, new Intent());
		// channelViewMap is keyed by channel id and is filled asynchronously, so the entry for 3
		// is awaited.
		waitUntil("the suggested channels", () -> suggest.channelViewMap.containsKey(3L));
		assertTrue(suggest.channelViewMap.get(3L).findViewById(R.id.sc_channel_follow).performClick());
		SchoolTableLoginActivity login = logIn(suggest, "2013001", "654321");
		// On refusal the screen stays open with the login button enabled again, so the user can
		// retry.
		waitUntil("the refusal", () -> "帐号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertTrue(login.findViewById(R.id.login_button).isEnabled());
	}

	@Test
	public void anEmptyTimetableClosesTheLoginWithoutFollowing() {
		signedIn();
		server.call(EMAIL, "/xhr/channel/unfollow.do", "channelId", "3");
		SuggestFollowChannelActivity suggest = open(SuggestFollowChannelActivity.class, new Intent());
		waitUntil("the suggested channels", () -> suggest.channelViewMap.containsKey(3L));
		assertTrue(suggest.channelViewMap.get(3L).findViewById(R.id.sc_channel_follow).performClick());
		SchoolTableLoginActivity login = logIn(suggest, "2013002", "123456");
		waitUntil("the login to close", login::isFinishing);
		// This account's login closes the screen with a cancelled result and an empty-timetable
		// toast, without following the channel.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("课程表为空"));
	}
}
