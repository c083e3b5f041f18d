/*
 * On every broadcast it receives, it obtains an object from n.a(context, null) and calls a on it
 * with a fixed id string.
 */
package com.netease.lemon.ui.share.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.n;

public class WeixinAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final n api = n.a(context, null);
        api.a("YOUR_WEIXIN_APP_ID");
    }
}
