/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.StandIn;
import com.sina.weibo.sdk.a.d;

/**
 * IWeiboShareAPI. sendRequest keeps the message in StandIn and answers as Weibo does after a
 * share: it starts the activity the API was made with again (single top, so it arrives through
 * onNewIntent) with a response (errCode 0), which handleWeiboResponse hands to the handler.
 */
public class i {

    private static final String TAG = "WeiboApiStandIn";
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    private static final String EXTRA_ERR_STR = "_weibo_resp_errstr";

    private final Context context;

    i(Context context, String appKey) {
        this.context = context;
    }

    /** checkEnvironment: throws when Weibo is not installed */
    public boolean a(boolean showDownloadDialog) throws d {
        if (!StandIn.installed) {
            throw new d("Weibo is not installed!");
        }
        return true;
    }

    /** registerApp */
    public boolean b() {
        return StandIn.installed;
    }

    /** getWeiboAppSupportAPI: -1 when Weibo is not installed */
    public int a() {
        return StandIn.installed ? StandIn.supportApi : -1;
    }

    /** sendRequest, text with image */
    public boolean a(l request) {
        com.sina.weibo.sdk.api.i msg = request.b;
        return send(request.a, msg == null || msg.a == null ? null : msg.a.g,
                msg == null || msg.b == null ? null : msg.b.imageData);
    }

    /** sendRequest, text only */
    public boolean a(j request) {
        com.sina.weibo.sdk.api.h msg = request.b;
        return send(request.a, msg == null || msg.a == null ? null : msg.a.g, null);
    }

    private boolean send(String transaction, String text, byte[] image) {
        if (!StandIn.installed) {
            return false;
        }
        StandIn.record(transaction, text, image);
        Log.i(TAG, "message kept by the stand-in, not sent: " + text);
        Intent intent = new Intent();
        intent.setClassName(context, context.getClass().getName());
        intent.putExtra(EXTRA_ERR_CODE, 0);
        if (context instanceof Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.w(TAG, "no activity to answer", ex);
        }
        return true;
    }

    /** handleWeiboResponse: false when the intent carries no Weibo response */
    public boolean a(Intent intent, h handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        e response = new e();
        response.b = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        response.c = intent.getStringExtra(EXTRA_ERR_STR);
        handler.a(response);
        return true;
    }
}
