/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * AuthInfo.
 */
public class c {

    final String appKey;
    final String redirectUrl;
    final String scope;

    public c(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
