/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi), which has no package in any
 * registry this build can use. Only the members the program calls are here, under the SDK's own
 * (partly obfuscated) names. Nothing is sent to WeChat: see StandIn.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * WXAPIFactory.
 */
public class n {

    /** createWXAPI */
    public static e a(Context context, String appId) {
        return new e(context, appId);
    }

    /** createWXAPI; checkSignature has nothing to check here */
    public static e a(Context context, String appId, boolean checkSignature) {
        return new e(context, appId);
    }
}
