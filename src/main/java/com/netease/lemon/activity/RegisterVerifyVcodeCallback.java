/*
 * Handles the code-check reply. A reply with at least two data strings stores the first as
 * validationCode and the second as password on the activity, then shows step 2, which submits
 * them. Shorter or null data toasts invalid_vcode.
 */
package com.netease.lemon.activity;

import android.app.Dialog;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.exception.ErrorListException;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

import java.util.List;

class RegisterVerifyVcodeCallback extends BaseCallback<RegResult> {

    final RegisterActivity activity;

    RegisterVerifyVcodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegResult t) {
        List<String> ret = t.getData();
        // For example, data [a, b, c] stores a and b and ignores c, while [a] alone is rejected.
        if (ret != null && ret.size() >= 2) {
            activity.validationCode = ret.get(0);
            activity.password = ret.get(1);
            activity.showStep(2);
        } else {
            activity.helper.showToastText(activity.getResources().getString(
                    R.string.invalid_vcode), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        int errorId;
         // Code -3 shows the registered dialog and returns before any toast. Codes -1 and -6 map
         // to their messages and other codes to other_error. Errors that are not an
         // ErrorListException show nothing.
         if (e instanceof ErrorListException) {
             ErrorListException err = (ErrorListException)e;
             switch (err.getCode()) {
                 case -1:
                     errorId = R.string.invalid_vcode;
                     break;
                 case -6:
                     errorId = R.string.vcode_wrong_times_over;
                     break;
                 case -3: {
                     Dialog dlg = activity.registeredDialog.create();
                     dlg.show();
                     return;
                 }
                 default:
                     errorId = R.string.other_error;
                     break;
             }
             ToastUtil.showToastResource(errorId);
         }
    }

}
