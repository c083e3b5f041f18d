/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken extends a_2 {

    /**
     * Reads uid, access_token and expires_in (seconds from now) as an authorization answers them.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (values != null) {
            token.a(values.getString("uid", ""));
            token.b(values.getString("access_token", ""));
            try {
                long seconds = Long.parseLong(values.getString("expires_in", "0"));
                token.a(seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000);
            } catch (NumberFormatException e) {
                token.a(0L);
            }
        }
        return token;
    }
}
