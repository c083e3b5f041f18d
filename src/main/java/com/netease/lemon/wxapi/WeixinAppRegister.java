/*
 * On every broadcast it receives, calls n.a with the context and null, then calls a on the result
 * with a fixed id string.
 */
package com.netease.lemon.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.n;

/**
 * 向微信注册应用
 */
public class WeixinAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        n.a(context, null).a("WECHAT_APP_ID_PLACEHOLDER");
    }

}
