/*
 * Checks the share screen when an app is missing or Weibo authorisation is refused, then the YiXin
 * circle for the creator's own event. The StandIn flags are static, so the finally block sets
 * installed and authorize back to true whatever fails. The request counts read before the try show
 * that none of these paths sent anything.
 */
package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Color;
import android.widget.ListView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * The share screen's other answers: WeChat missing keeps the screen for another choice, Weibo
 * missing closes it, a cancelled Weibo authorisation sends nothing, and the YiXin circle takes
 * the event as WeChat does.
 */
public class ShareRulesTest extends JobTest {

	@Test
	public void missingAppsCancelledAuthorisationAndYiXinCircle() throws Exception {
		server.addUser("host@163.com", "secret1", "Host");
		long eventId = createEventWithPicture(server, "host@163.com", "看星星", uploadPicture("host@163.com", Color.BLACK));
		HomeTabActivity home = signIn("host@163.com", "secret1");
		ListView nearby = nearbyList(home);
		// The picture must have loaded so the circle share at the end has an image to send.
		waitUntil("the event listed with its picture", () -> findRow(nearby, "看星星") != null
				&& ((android.widget.ImageView) findRow(nearby, "看星星").findViewById(R.id.event_item_image))
						.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		int weChatSent = com.tencent.mm.sdk.openapi.StandIn.requestCount;
		int weiboSent = com.sina.weibo.sdk.StandIn.requestCount;
		try {
			// Both apps are marked missing before the share screen opens.
			com.tencent.mm.sdk.openapi.StandIn.installed = false;
			com.sina.weibo.sdk.StandIn.installed = false;
			findRow(nearby, "看星星").findViewById(R.id.event_body).performLongClick();
			ShareActivity share = next(ShareActivity.class);
			share.findViewById(R.id.btn_share_to_weixin_friend).performClick();
			assertEquals(share.getString(R.string.share_weixin_not_installed), ShadowToast.getTextOfLatestToast());
			// Missing WeChat only toasts and leaves the screen open, so another target can still
			// be picked.
			assertFalse(share.isFinishing());
			share.findViewById(R.id.btn_share_to_weibo).performClick();
			// Missing Weibo ends with the screen finishing; the test waits for that, then expects
			// the Weibo-missing toast.
			waitUntil("Weibo missing", share::isFinishing);
			assertEquals(share.getString(R.string.share_weibo_not_installed), ShadowToast.getTextOfLatestToast());

			com.sina.weibo.sdk.StandIn.installed = true;
			// With Weibo present but authorisation refused, the share stops at the cancel toast
			// and the screen stays open.
			com.sina.weibo.sdk.StandIn.authorize = false;
			findRow(nearby, "看星星").findViewById(R.id.event_body).performLongClick();
			ShareActivity again = next(ShareActivity.class);
			again.findViewById(R.id.btn_share_to_weibo).performClick();
			waitUntil("the cancelled authorisation",
					() -> again.getString(R.string.msg_authorize_cancel).equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(again.isFinishing());
		} finally {
			// Restores the defaults even after a failed assertion, so later tests see both apps
			// installed and authorisation granted.
			com.tencent.mm.sdk.openapi.StandIn.installed = true;
			com.sina.weibo.sdk.StandIn.installed = true;
			com.sina.weibo.sdk.StandIn.authorize = true;
		}
		// Neither counter moved: missing apps and a cancelled authorisation send no request.
		assertEquals(weChatSent, com.tencent.mm.sdk.openapi.StandIn.requestCount);
		assertEquals(weiboSent, com.sina.weibo.sdk.StandIn.requestCount);

		// the YiXin circle: the creator's own event, with its picture
		findRow(nearby, "看星星").findViewById(R.id.event_body).performLongClick();
		ShareActivity yixin = next(ShareActivity.class);
		shareButton(yixin, "易信朋友圈").performClick();
		assertTrue(yixin.isFinishing());
		// Scene 1 marks the circle; the creator sharing their own event gets
		// share_description_my_event, not share_description.
		assertEquals(1, im.yixin.sdk.StandIn.lastScene);
		assertEquals("看星星", im.yixin.sdk.StandIn.lastTitle);
		assertEquals(yixin.getString(R.string.share_description_my_event), im.yixin.sdk.StandIn.lastText);
		assertTrue(im.yixin.sdk.StandIn.lastUrl.endsWith("eventId=" + eventId + "&calendarId=1"));
		assertTrue(im.yixin.sdk.StandIn.lastImageSize > 0);
	}
}
