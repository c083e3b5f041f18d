/*
 * Handles the two callbacks of its superclass. Responses are routed first by resp.a() and then by
 * their numeric code to a toast, and requests of type 1 show the title carried in their payload.
 * The instance from YiXinShareHelper.getYxApi() is handed to the superclass through a(). Toast
 * text comes from string resources for type 1 responses and from fixed strings for type 2.
 */
package com.netease.lemon.yxapi;

import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.util.ToastUtil;
import com.netease.lemon.util.YiXinShareHelper;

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
        return YiXinShareHelper.getYxApi();
    }

    @Override
    public void a(b_2 resp) {
        // Type 1 is cast to l and type 2 to i. Unlisted types or codes show no toast, but the
        // activity still finishes.
        switch (resp.a()) {
        case 1:
            // This cast holds only because resp.a() returned 1; a response whose type and class
            // disagree would throw ClassCastException.
            l authResp = (l) resp;
            switch (authResp.a) {
                case 0:
                       // The success toast appears only while YiXinShareHelper.showSuccessToast is
                       // set.
                       if(YiXinShareHelper.showSuccessToast) {
                           ToastUtil.showToastResource(R.string.share_suc);
                       }
                       break;
                case -3:
                       ToastUtil.showToastResource(R.string.share_send_fail);
                       break;
                case -1:
                       ToastUtil.showToastResource(R.string.share_fail);
                       break;
                case -2:
                       ToastUtil.showToastResource(R.string.share_cancel);
                       break;
            }
            break;
        case 2:
            i codeResp = (i) resp;
            switch (codeResp.a) {
                case 0:
                    // The code in field d is appended to the text and shown in a long toast.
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
        // Sits after the outer switch, so each response closes the activity once any toast has
        // been queued.
        finish();
    }

    @Override
    public void a(a_2 req) {
        
        // Unlike responses, requests never finish the activity.
        switch (req.a()) {
        case 1:
            // As with responses, only a req.a() of 1 makes this cast hold.
            k m = (k) req;
            Toast.makeText(this, m.b.title, Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }
    }
}
