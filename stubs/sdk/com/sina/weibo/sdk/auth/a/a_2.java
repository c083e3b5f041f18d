/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.auth.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.StandIn;
import com.sina.weibo.sdk.auth.b;
import com.sina.weibo.sdk.auth.d;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.UUID;

/**
 * SsoHandler. There is no Weibo app to ask, so authorize answers itself, later on the main thread:
 * with StandIn.authorize it completes with a token the stand-in issues (valid for 30 days, usable
 * only by this stand-in), otherwise it is cancelled. authorizeCallBack reads an answer that comes
 * back as an activity result, as the SDK does.
 */
public class a_2 {

    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private d listener;

    public a_2(Activity activity, b weiboAuth) {
    }

    /** authorize */
    public void a(final d listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.installed) {
                    listener.onWeiboException(new WeiboException("Weibo is not installed"));
                } else if (StandIn.authorize) {
                    Bundle values = new Bundle();
                    values.putString("uid", StandIn.uid);
                    values.putString("access_token", "stand-in-" + UUID.randomUUID());
                    values.putString("expires_in", String.valueOf(30L * 24 * 3600));
                    listener.onComplete(values);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /** authorizeCallBack */
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.getStringExtra("error") != null) {
            listener.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
