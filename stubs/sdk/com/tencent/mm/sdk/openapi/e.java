/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which has no package in any
 * registry this build can use. Only the members the program calls are here, under the SDK's own
 * (partly obfuscated) names. Nothing is sent to WeChat: see StandIn.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * IWXAPI. sendReq keeps the message in StandIn and, while WeChat counts as installed, answers as
 * WeChat does after a share: it starts the app's own wxapi.WXEntryActivity with a response
 * (errCode 0), which handleIntent then hands to the activity's handler.
 */
public class e {

    private static final String TAG = "WXApiStandIn";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    /** The SDK refuses thumbnails above 32 KB. */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    private final Context context;

    e(Context context, String appId) {
        this.context = context.getApplicationContext();
    }

    /** getWXAppSupportAPI: 0 when WeChat is not installed */
    public int a() {
        return StandIn.installed ? StandIn.supportApi : 0;
    }

    /** registerApp */
    public boolean a(String appId) {
        if (!StandIn.installed) {
            return false;
        }
        StandIn.registeredAppId = appId;
        return true;
    }

    /** sendReq */
    public boolean a(j req) {
        if (!StandIn.installed) {
            return false;
        }
        if (req.b != null && req.b.thumbData != null && req.b.thumbData.length > MAX_THUMB_BYTES) {
            Log.e(TAG, "sendReq refused, thumbData larger than 32 KB: " + req.b.thumbData.length);
            return false;
        }
        StandIn.record(req);
        Log.i(TAG, "message kept by the stand-in, not sent: " + StandIn.lastTitle + " " + StandIn.lastUrl);
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra(EXTRA_ERR_CODE, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.w(TAG, "no wxapi.WXEntryActivity to answer", ex);
        }
        return true;
    }

    /** handleIntent: false when the intent carries no WeChat response */
    public boolean a(Intent intent, f handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        b resp = new b();
        resp.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.b = intent.getStringExtra(EXTRA_ERR_STR);
        handler.a(resp);
        return true;
    }
}
