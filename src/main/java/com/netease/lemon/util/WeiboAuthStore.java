/*
 * Saves and restores token values in the SharedPreferences file "com_weibo_sdk_android" under the
 * keys uid, access_token and expires_in. saveToken writes them from an a_2 object, and loadToken
 * builds an Oauth2AccessToken from the same keys. The key names and value types of the two methods
 * must stay in step.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.a_2;

/**
 * 微博认证信息存储
 *
 */
public class WeiboAuthStore {

    /**
     * 存储access token到SharedPreferences
     *
     * @param context     Context
     * @param accessToken 获取到的token
     */
    public static void saveToken(Context context, a_2 accessToken) {
        // A null context or token leaves the stored values unchanged.
        if (context == null || accessToken == null) {
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uid", accessToken.b());
        editor.putString("access_token", accessToken.c());
        editor.putLong("expires_in", accessToken.d());
        // commit writes before returning, so a loadToken call right after sees the new values.
        editor.commit();
    }

    /**
     * 从SharedPreferences读取存储的access token
     *
     * @param context Context
     * @return Token对象
     */
    public static Oauth2AccessToken loadToken(Context context) {
        if (context == null) {
            return null;
        }

        // A token is returned even when nothing was saved. Each field is then filled from the
        // fallback given to its getter.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android",
                Context.MODE_APPEND);
        token.a(preferences.getString("uid", ""));
        token.b(preferences.getString("access_token", ""));
        token.a(preferences.getLong("expires_in", 0));
        return token;
    }
}
