/*
 * Shares an event's detail page to YiXin as a web page message, to a session or to the timeline,
 * built the same way as WeChatShareHelper. The public toSession flag is set by shareToSession or
 * shareToTimeline and read inside shareWebPage. yxApi is recreated on each share and exposed
 * through getYxApi.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;

import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXWebPageMessageData;

public class YiXinShareHelper {

	private static im.yixin.sdk.api.e yxApi;
	/**
	 * Application context for string resources. The Activity parameter of the same name hides it
	 * in shareWebPage, so the unqualified context used for the logo and for finish there is the
	 * activity.
	 */
	private static Context context = LemonApplication.getLemonApp();

	public static void shareToSession(Activity context, String title,
			String imageUrl, Long eventId, Boolean isMyEvent) {
		toSession = true;
		shareWebPage(context, title, imageUrl, eventId, isMyEvent);
	}

	public static void shareToTimeline(Activity context, String title,
			String imageUrl, Long eventId, Boolean isMyEvent) {
		toSession = false;
		shareWebPage(context, title, imageUrl, eventId, isMyEvent);
	}

	private static void shareWebPage(Activity context, String title,
			String imageUrl, Long eventId, Boolean isMyEvent) {
		yxApi = im.yixin.sdk.api.q.a(context, "YOUR_YIXIN_APP_ID");
		// When yxApi.b() is false, the not-installed toast is shown and the activity is left open.
		// Otherwise yxApi.a() runs before the message is built.
		if (!yxApi.b()) {
			ToastUtil.showToastResource(R.string.share_yixin_not_installed);
		} else {
			yxApi.a();

			YXWebPageMessageData dataPagedata = new YXWebPageMessageData();
			// calendarId is fixed at 1, so eventId 42 gives a link ending in
			// "/calendar/event/detail.do?eventId=42&calendarId=1".
			dataPagedata.webPageUrl = YiXinShareHelper.context
					.getString(R.string.RPC_SERVER_URL_BASE)
					+ "/calendar/event/detail.do?eventId="
					+ eventId
					+ "&calendarId=1";
			YXMessage msg = new YXMessage(dataPagedata);
			msg.title = title;
			if (isMyEvent) {
				msg.description = YiXinShareHelper.context
						.getString(R.string.share_description_my_event);
			} else {
				msg.description = YiXinShareHelper.context
						.getString(R.string.share_description);
			}

			Bitmap bm = BitmapCache.getInstance().get(imageUrl);
			// The thumbnail is the cached bitmap for imageUrl scaled to 80x80, or else the logo
			// resource decoded at its own size. Either one is passed through
			// im.yixin.sdk.util.c.a.
			if (bm != null) {
				msg.thumbData = im.yixin.sdk.util.c.a(
						Bitmap.createScaledBitmap(bm, 80, 80, true), true);
			} else {
				msg.thumbData = im.yixin.sdk.util.c.a(
						BitmapFactory.decodeResource(context.getResources(),
								R.drawable.ic_logo), true);
			}

			im.yixin.sdk.api.k req = new im.yixin.sdk.api.k();
			req.a = buildTransaction("webpage");
			// 0: session, 1: timeline
			req.c = toSession ? 0 : 1;
			req.b = msg;
			yxApi.a(req);

			// The activity is finished only after yxApi.a(req) returns.
			context.finish();
		}
	}

	private static String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public static im.yixin.sdk.api.e getYxApi() {
		return yxApi;
	}

	/**
	 * Public and static, so any class can change the target between share calls; shareToSession
	 * and shareToTimeline always overwrite it first.
	 */
	public static boolean toSession = false;

	/** Whether yxapi.YXEntryActivity shows a toast when YiXin answers a share with success. */
	public static boolean showSuccessToast = true;

}
