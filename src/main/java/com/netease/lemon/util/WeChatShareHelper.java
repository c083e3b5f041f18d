/*
 * Shares an event's detail page to WeChat as a web page message, either to a chat session or to
 * the timeline. shareToSession and shareToTimeline set the static toSession flag and then call
 * shareWebPage, which reads the flag when it builds the request. The SDK handle is recreated on
 * each share and kept in wxApi for getWxApi.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WeChatShareHelper {

    /**
     * Null until the first shareWebPage call.
     */
    private  static com.tencent.mm.sdk.openapi.e wxApi;
    /**
     * Application context used for string resources. Inside shareWebPage the Activity parameter of
     * the same name hides it, so an unqualified context there refers to the activity.
     */
    private  static Context context = LemonApplication.getLemonApp();
    private static boolean toSession = false;

    public static void shareToSession(Activity context, String title, String imageUrl, Long eventId, Boolean isMyEvent) {
        toSession = true;
        shareWebPage(context, title, imageUrl, eventId, isMyEvent);
    }

    public static void shareToTimeline(Activity context, String title, String imageUrl, Long eventId, Boolean isMyEvent) {
        toSession = false;
        shareWebPage(context, title, imageUrl, eventId, isMyEvent);
    }

    private static void shareWebPage(Activity context, String title, String imageUrl, Long eventId, Boolean isMyEvent) {
        wxApi = com.tencent.mm.sdk.openapi.n.a(context, "YOUR_WECHAT_APP_ID", true);
        int wxSdkVersion = wxApi.a();
        // The int from wxApi.a() picks the path. A value of 0 shows the not-installed toast, and a
        // value below 553779201 shows the version-too-low toast; in both cases the activity stays
        // open.
        if (wxSdkVersion == 0) {
            ToastUtil.showToastResource(R.string.share_weixin_not_installed);
        } else if (wxSdkVersion < 553779201) {
            ToastUtil.showToastResource(R.string.share_weixin_version_low);
        } else {
            wxApi.a("YOUR_WECHAT_APP_ID");

            WXWebpageObject webpage = new WXWebpageObject();
            // The link is RPC_SERVER_URL_BASE plus the detail path, so eventId 42 gives
            // "/calendar/event/detail.do?eventId=42&calendarId=1". calendarId is always 1 here.
            webpage.webpageUrl = WeChatShareHelper.context.getString(R.string.RPC_SERVER_URL_BASE)+"/calendar/event/detail.do?eventId="+eventId+"&calendarId=1";
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            if (isMyEvent) {
                msg.description = WeChatShareHelper.context.getString(R.string.share_description_my_event);
            } else {
                msg.description = WeChatShareHelper.context.getString(R.string.share_description);
            }
            // A cached bitmap for imageUrl is scaled to 80x80 for the thumbnail; otherwise the app
            // logo resource is decoded at its own size. Either bitmap is passed through
            // im.yixin.sdk.util.c.a.
            Bitmap bm = BitmapCache.getInstance().get(imageUrl);
            if(bm != null) {
                msg.thumbData = im.yixin.sdk.util.c.a(Bitmap.createScaledBitmap(bm, 80, 80, true), true);
            } else {
                msg.thumbData = im.yixin.sdk.util.c.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo), true);
            }

            com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
            req.a = buildTransaction("webpage");
            // 0: session, 1: timeline
            req.c = toSession ? 0 : 1;
            req.b = msg;
            wxApi.a(req);

            // The calling activity is finished only after the request has been handed to wxApi.
            context.finish();
        }
    }

    private static String buildTransaction(final String type) {
        // For "webpage" at time 1234 this gives "webpage1234"; a null type gives just the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static com.tencent.mm.sdk.openapi.e getWxApi(){
        return wxApi;
    }


}
