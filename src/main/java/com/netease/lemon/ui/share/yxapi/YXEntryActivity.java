package com.netease.lemon.ui.share.yxapi;

import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.ui.share.YixinApiFactory;
import com.netease.lemon.util.ToastUtils;

import im.yixin.sdk.api.a_2;
import im.yixin.sdk.api.b_2;
import im.yixin.sdk.api.c;
import im.yixin.sdk.api.e;
import im.yixin.sdk.api.i;
import im.yixin.sdk.api.k;
import im.yixin.sdk.api.l;

public class YXEntryActivity extends c {

    @Override
    protected e a() {
        return YixinApiFactory.getApi();
    }

    @Override
    public void a(b_2 resp) {
        // Type 1 is cast to l and type 2 to i. Unlisted types or codes show no toast, but the
        // activity still finishes.
        switch (resp.a()) {
        case 1:
            l authResp = (l) resp;
            switch (authResp.a) {
                case 0:
                       // The success toast appears only while YixinApiFactory.showSuccessToast is
                       // set.
                       if(YixinApiFactory.showSuccessToast) {
                           ToastUtils.show(R.string.share_suc);
                       }
                       break;
                case -3:
                       ToastUtils.show(R.string.share_send_fail);
                       break;
                case -1:
                       ToastUtils.show(R.string.share_fail);
                       break;
                case -2:
                       ToastUtils.show(R.string.share_cancel);
                       break;
            }
            break;
        case 2:
            i codeResp = (i) resp;
            switch (codeResp.a) {
                case 0:
                    Toast.makeText(this, "获取Code成功，code=" + codeResp.d, Toast.LENGTH_LONG).show();
                    break;
                // Codes -4 and -2 show the same text.
                case -4:
                    Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    Toast.makeText(this, "失败", Toast.LENGTH_LONG).show();
                    break;
            }
            break;
        }
        finish();
    }

    @Override
    public void a(a_2 req) {
        
        // Unlike responses, requests never finish the activity.
        switch (req.a()) {
        case 1:
            k m = (k) req;
            Toast.makeText(this, m.b.title, Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }
    }
}
