/*
 * Handles the result of the Weibo authorization started from the share screen. On completion it
 * parses the bundle into a token and saves it before checking the session; a valid session shares
 * the event and an invalid one shows a failure toast with the returned code. Errors and
 * cancellation show their own toasts.
 */
package com.netease.lemon.activity;

import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.WeiboAuthStore;
import com.netease.lemon.util.WeiboShareHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

class ShareWeiboAuthListener implements com.sina.weibo.sdk.auth.d {

    final ShareActivity activity;

    ShareWeiboAuthListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
        // 保存访问token
        Oauth2AccessToken token = mAccessToken;
        WeiboAuthStore.saveToken(LemonApplication.getLemonApp(), token);
        if (mAccessToken.isSessionValid()) {
            // 0 matches the direct-share mode set by ShareWeiboClickListener, replacing the 1 set
            // before authorization.
            activity.shareMode = 0;
            // 尝试分享
            WeiboShareHelper.share(activity.activity, activity.eventTitle, activity.eventPicUrl,
                    activity.eventId, activity.isMyEvent);
        }
        else {
            // A missing code yields an empty string, so the toast ends with an empty code.
            String code = values.getString("code", "");
            ToastUtil.showToast(activity.activity.getString(R.string.msg_authorize_fail) + "，code："
                    + code);
        }
    }

    /**
     * Any Weibo error shows the same failure toast as an invalid session, but without a code.
     */
    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtil.showToastResource(R.string.msg_authorize_fail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToastResource(R.string.msg_authorize_cancel);
    }
}
