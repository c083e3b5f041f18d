/*
 * Activity that gets its api object from WeChatShareHelper and passes it the launch intent, and
 * each later intent, with itself as the f callback. When a(b) is called back, it shows a toast
 * chosen from resp.a and then finishes.
 */
package com.netease.lemon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.WeChatShareHelper;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;

public class WXEntryActivity extends Activity implements f {
    private e api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WeChatShareHelper.getWxApi();

        api.a(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the newest one.
        setIntent(intent);
        api.a(intent, this);
    }

    @Override
    public void a(a_2 req) {

    }

    @Override
    public void a(b resp) {
        String result;

        //发送成功
        if (resp.a == 0) {
            result = getString(R.string.share_suc);
        }
        //发送取消
        else if (resp.a == -2) {
            result = getString(R.string.share_cancel);
        }
        //发送失败
        else {
            result = getString(R.string.share_fail) + "：" + resp.b;
        }

        ToastUtil.showToast(result);
        // Reached after each of the three branches, so the activity always closes after showing
        // the toast.
        finish();
    }
}
