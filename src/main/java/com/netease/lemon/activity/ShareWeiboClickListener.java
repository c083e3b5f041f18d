/*
 * Starts a Weibo share from the share screen. It registers with WeiboShareHelper, loads the saved
 * token and shares directly when its session is valid; otherwise it starts authorization with a
 * ShareWeiboAuthListener, which shares after success.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.util.WeiboAuthStore;
import com.netease.lemon.util.WeiboShareHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class ShareWeiboClickListener implements View.OnClickListener {

    final ShareActivity activity;

    ShareWeiboClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeiboShareHelper.register(activity.activity);
        // loadToken must return a non-null token here, because isSessionValid is called on it
        // directly.
        Oauth2AccessToken token = WeiboAuthStore.loadToken(LemonApplication.getLemonApp());
        if (token.isSessionValid()) {
            activity.shareMode = 0;
            // 尝试直接分享
            WeiboShareHelper.share(activity.activity, activity.eventTitle, activity.eventPicUrl,
                    activity.eventId, activity.isMyEvent);
        }
        else {
            // 1 marks the authorize-first path; ShareWeiboAuthListener sets it back to 0 after a
            // valid token arrives.
            activity.shareMode = 1;
            activity.shareToWeibo(activity.activity, activity.eventTitle, activity.eventPicUrl,
                    activity.eventId, activity.isMyEvent, new ShareWeiboAuthListener(activity));
        }
    }
}
