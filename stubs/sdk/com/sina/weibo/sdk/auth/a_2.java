/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

/**
 * Oauth2AccessToken under its obfuscated name; Oauth2AccessToken extends it. The expiry is an
 * absolute time in milliseconds.
 */
public class a_2 {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    /** getUid */
    public String b() {
        return uid;
    }

    /** getToken */
    public String c() {
        return token;
    }

    /** getExpiresTime */
    public long d() {
        return expiresTime;
    }

    /** setUid */
    public void a(String uid) {
        this.uid = uid;
    }

    /** setToken */
    public void b(String token) {
        this.token = token;
    }

    /** setExpiresTime */
    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }
}
