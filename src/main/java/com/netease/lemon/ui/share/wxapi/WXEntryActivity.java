/*
 * Receives results coming back to the app. The intent that launched or relaunched this activity is
 * passed to the object from WeixinApiFactory.getApi(), with this activity as the handler, and
 * a(b_2) reports the outcome as a toast before closing.
 */
package com.netease.lemon.ui.share.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.ui.share.WeixinApiFactory;
import com.netease.lemon.util.ToastUtils;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b_2;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;

/**
 * 微信客户端回调activity
 * 
 */
public class WXEntryActivity extends Activity implements f {
	
    private e wxApi;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        wxApi = WeixinApiFactory.getApi();
        
        // Without an API object there is nothing to pass the intent to, so the activity closes at
        // once.
        if(wxApi != null) {
            wxApi.a(getIntent(), this);
        } else {
            finish();
        }
    }
	
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent from now on.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(a_2 req) {
        
    }

    @Override
    public void a(b_2 resp) {
        String result = "";
        // Code 0 shows success, -2 shows cancel, and any other code shows a failure message with
        // resp.b appended after a full-width colon; in every case the activity then closes.
        switch (resp.a) {
        case 0:
            result = getString(R.string.share_suc);
            break;
        case -2:
            result = getString(R.string.share_cancel);
            break;
        default:
            result = getString(R.string.share_fail) + "：" + resp.b;
            break;
        }
        
        ToastUtils.show(result);
        finish();

    }
}
