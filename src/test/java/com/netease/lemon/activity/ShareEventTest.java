/*
 * Drives the share flow from the nearby list: a long press on an event row opens ShareActivity, a
 * share button sends the event to one platform, and the StandIn classes' static fields record what
 * arrived. The first test checks WeChat and then Weibo, with a guest sharing the host's event. The
 * YiXin test plays YiXin's replies by opening YXEntryActivity with each result code. The StandIn
 * counters are static and shared between tests, so counts are compared against a value read before
 * the click.
 */
package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.content.Intent;
import android.widget.ListView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.wxapi.WXEntryActivity;
import com.netease.lemon.yxapi.YXEntryActivity;

/**
 * Jobs 16 and 17: a long press on an event row opens the share screen; the event goes to a WeChat
 * chat (WXEntryActivity answers) and to Weibo (after the SSO authorisation); the stand-in SDKs
 * keep what they were handed, the event's picture among it. A YiXin chat, then YiXin's answers
 * through YXEntryActivity.
 */
public class ShareEventTest extends JobTest {

	@Test
	public void shareToWeChatAndWeibo() throws Exception {
		server.addUser("host@163.com", "secret1", "Host");
		server.addUser("guest@163.com", "secret1", "Guest");
		// The host creates the event and the guest shares it, so the text sent is
		// share_description, not the share_description_my_event that ShareRulesTest expects when
		// the creator shares.
		long eventId = createEventWithPicture(server, "host@163.com", "露天电影",
				uploadPicture("host@163.com", android.graphics.Color.BLUE));
		HomeTabActivity home = signIn("guest@163.com", "secret1");
		ListView nearby = nearbyList(home);
		// Waits for the picture as well, because the WeChat and Weibo checks below need an image
		// size above zero.
		waitUntil("the event listed with its picture", () -> findRow(nearby, "露天电影") != null
				&& ((android.widget.ImageView) findRow(nearby, "露天电影").findViewById(R.id.event_item_image))
						.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

		// WeChat chat
		int sent = com.tencent.mm.sdk.openapi.StandIn.requestCount;
		assertTrue(findRow(nearby, "露天电影").findViewById(R.id.event_body).performLongClick());
		ShareActivity share = next(ShareActivity.class);
		shareButton(share, "微信好友").performClick();
		// The count read before the click is the baseline, because requestCount is static and
		// keeps growing across tests; one click must add exactly one request.
		assertEquals(sent + 1, com.tencent.mm.sdk.openapi.StandIn.requestCount);
		// Scene 0 is what a chat share records; the circle share in ShareRulesTest records 1 in
		// the YiXin StandIn.
		assertEquals(0, com.tencent.mm.sdk.openapi.StandIn.lastScene);
		assertEquals("露天电影", com.tencent.mm.sdk.openapi.StandIn.lastTitle);
		assertEquals(share.getString(R.string.share_description), com.tencent.mm.sdk.openapi.StandIn.lastText);
		// The link carries the event id and calendarId 1: for event id 7 it must end in
		// /calendar/event/detail.do?eventId=7&calendarId=1. The URL itself is the failure message.
		assertTrue(com.tencent.mm.sdk.openapi.StandIn.lastUrl,
				com.tencent.mm.sdk.openapi.StandIn.lastUrl.endsWith("/calendar/event/detail.do?eventId=" + eventId + "&calendarId=1"));
		assertTrue(com.tencent.mm.sdk.openapi.StandIn.lastImageSize > 0);
		// The share screen finishes right after handing off, and WXEntryActivity must also finish,
		// leaving the success toast.
		assertTrue(share.isFinishing());
		WXEntryActivity answer = next(WXEntryActivity.class);
		assertTrue(answer.isFinishing());
		assertEquals(share.getString(R.string.share_suc), ShadowToast.getTextOfLatestToast());

		// Weibo: authorised first, then shared; Weibo answers through onNewIntent
		assertTrue(findRow(nearby, "露天电影").findViewById(R.id.event_body).performLongClick());
		// A second long press is needed because the first ShareActivity has finished.
		ShareActivity again = next(ShareActivity.class);
		again.findViewById(R.id.btn_share_to_weibo).performClick();
		// Weibo sends only after its authorisation step, so the test waits for the request instead
		// of checking right after the click.
		waitUntil("the Weibo message", () -> com.sina.weibo.sdk.StandIn.requestCount > 0);
		String text = com.sina.weibo.sdk.StandIn.lastText;
		// The text quotes the subject and ends with the same eventId and calendarId pair as the
		// WeChat link.
		assertTrue(text, text.contains("\"露天电影\"") && text.endsWith("eventId=" + eventId + "&calendarId=1"));
		assertTrue(com.sina.weibo.sdk.StandIn.lastImageSize > 0);
		// Weibo's answer is a started activity aimed at ShareActivity itself. Passing that intent
		// to onNewIntent by reflection plays the return, which must toast success and finish the
		// screen.
		Intent weibo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), weibo.getComponent().getClassName());
		ReflectionHelpers.callInstanceMethod(again, "onNewIntent", ClassParameter.from(Intent.class, weibo));
		assertEquals(again.getString(R.string.share_suc), ShadowToast.getTextOfLatestToast());
		assertTrue(again.isFinishing());
	}

	@Test
	public void shareToYiXinAndShowItsAnswers() throws Exception {
		server.addUser("singer@163.com", "secret1", "Singer");
		server.addUser("listener@163.com", "secret1", "Listener");
		createEventWithPicture(server, "singer@163.com", "草地音乐会", uploadPicture("singer@163.com", android.graphics.Color.RED));
		ListView nearby = nearbyList(signIn("listener@163.com", "secret1"));
		// No wait for the picture here, because only scene and title are checked.
		waitUntil("the event listed", () -> findRow(nearby, "草地音乐会") != null);
		assertTrue(findRow(nearby, "草地音乐会").findViewById(R.id.event_body).performLongClick());
		ShareActivity share = next(ShareActivity.class);
		shareButton(share, "易信好友").performClick();
		assertTrue(share.isFinishing());
		assertEquals(0, im.yixin.sdk.StandIn.lastScene);
		assertEquals("草地音乐会", im.yixin.sdk.StandIn.lastTitle);

		// YiXin answers as its app does, by starting the app's callback
		int[][] answers = { { 0, R.string.share_suc }, { -2, R.string.share_cancel }, { -3, R.string.share_send_fail } };
		// Each pair is a result code and the string the callback must toast: 0 success, -2
		// cancelled, -3 send failure. Each code opens a fresh YXEntryActivity, which must finish
		// after toasting.
		for (int[] answer : answers) {
			YXEntryActivity callback = open(YXEntryActivity.class,
					new Intent().putExtra(im.yixin.sdk.StandIn.EXTRA_CODE, answer[0]));
			assertEquals(share.getString(answer[1]), ShadowToast.getTextOfLatestToast());
			assertTrue(callback.isFinishing());
		}
	}
}
