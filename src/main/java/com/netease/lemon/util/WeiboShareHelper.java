/*
 * Shares an event to Weibo as text, adding an image when the client's SDK level allows it.
 * register must run before share, because share calls methods on the static weiboApi that register
 * creates. The description holds the event title in quotes and the detail link.
 */
package com.netease.lemon.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;

public class WeiboShareHelper {

    private static com.sina.weibo.sdk.api.a.i weiboApi;
    /**
     * Set from weiboApi.a() during share and then used only for the branch on it.
     */
    private static int sdkVersion;
    /**
     * Application context for string resources. Inside share the Activity parameter named context
     * hides it, so an unqualified context there refers to the activity.
     */
    private static Context context = LemonApplication.getLemonApp();

    public static com.sina.weibo.sdk.api.a.i getWeiboApi(){
        return weiboApi;
    }

    public static void register(Activity context){
        weiboApi = com.sina.weibo.sdk.api.a.r.a(context, "YOUR_WEIBO_APP_KEY");
    }

    public static void share(Activity context, String title, String imageUrl, Long eventId, Boolean isMyEvent){

        String desPrefix;
        String desSuffix;
        if (isMyEvent) {
            desPrefix = WeiboShareHelper.context.getString(R.string.share_description_preix_my_event);
            desSuffix = WeiboShareHelper.context.getString(R.string.share_description_suffix_my_event);
        } else {
            desPrefix = WeiboShareHelper.context.getString(R.string.share_description_preix);
            desSuffix = WeiboShareHelper.context.getString(R.string.share_description_suffix);
        }
        // For title "Run" and eventId 42, the text is the prefix, "Run" in double quotes, the
        // suffix, the action label, a full-width colon, RPC_SERVER_URL_BASE and
        // "/calendar/event/detail.do?eventId=42&calendarId=1". isMyEvent selects the my-event
        // prefix and suffix.
        String description = desPrefix + "\"" + title + "\"" + desSuffix
                + WeiboShareHelper.context.getString(R.string.share_action_url)+"："+WeiboShareHelper.context.getString(R.string.RPC_SERVER_URL_BASE)
                +"/calendar/event/detail.do?eventId="+eventId+"&calendarId=1";

        ImageObject imageObject = new ImageObject();
        TextObject textObject = new TextObject();
        try {
            // When weiboApi.a(false) is false, the not-installed toast is shown and the activity
            // is finished. The same happens when com.sina.weibo.sdk.a.d is thrown anywhere in this
            // block.
            if (weiboApi.a(false)) {
                weiboApi.b();
                sdkVersion = weiboApi.a();
                textObject.g = description;

                // 图片
                Bitmap bm = BitmapCache.getInstance().get(imageUrl);

                // newer clients get text and image, older ones text only
                if(sdkVersion >= 10351)  {
                    // This branch sends a message with both text and an image object. The image is
                    // the cached bitmap for imageUrl or, when none is cached, the decoded app
                    // logo, passed to imageObject.a.
                    com.sina.weibo.sdk.api.i weiboMessage = new com.sina.weibo.sdk.api.i();
                    weiboMessage.a = textObject;
                    if(bm != null) {
                        imageObject.a(bm);
                    } else {
                        imageObject.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_logo));
                    }
                    weiboMessage.b = imageObject;
                    com.sina.weibo.sdk.api.a.l request = new com.sina.weibo.sdk.api.a.l();
                    // Each request id is the current time in milliseconds as text, such as "1234".
                    request.a = String.valueOf(System.currentTimeMillis());
                    request.b = weiboMessage;

                    // On this path and on the text-only path the activity is not finished, unlike
                    // on the not-installed path.
                    weiboApi.a(request);
                } else {
                    // For lower sdkVersion values the message carries only the text object.
                    com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
                    weiboMessage.a = textObject;
                    com.sina.weibo.sdk.api.a.j request = new com.sina.weibo.sdk.api.a.j();
                    request.a = String.valueOf(System.currentTimeMillis());
                    request.b = weiboMessage;

                    weiboApi.a(request);
                }

            } else {
                ToastUtil.showToastResource(R.string.share_weibo_not_installed);
                context.finish();
            }

        } catch (com.sina.weibo.sdk.a.d e) {
            e.printStackTrace();
            ToastUtil.showToastResource(R.string.share_weibo_not_installed);
            context.finish();
        }

    }
}
