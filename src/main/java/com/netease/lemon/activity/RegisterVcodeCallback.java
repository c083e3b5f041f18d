/*
 * Handles the reply to a verification-code request. Success toasts that the code was sent, shows
 * step 1 and starts the countdown on the resend button. Failure maps error codes to toasts or to
 * the registered dialog.
 */
package com.netease.lemon.activity;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.exception.ErrorListException;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class RegisterVcodeCallback extends BaseCallback<RegResult> {

    final RegisterActivity activity;

    RegisterVcodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegResult t) {
        Log.d("RegisterActivity", "getVcodeCallback Success");
        activity.helper.showToastText(activity.getResources().
                getString(R.string.vcode_sent), Toast.LENGTH_SHORT);
        activity.showStep(1);
        activity.startCountdown(activity.resendButton);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        // MIN_VALUE marks "no toast". Android resource ids are positive, so only a chosen message
        // passes the check below.
        int errorMessage = Integer.MIN_VALUE;
        // Codes -1, -3 and -2 pick their own messages, and unknown codes pick other_error. Other
        // exception types get no message.
        if (e instanceof ErrorListException) {
            ErrorListException err = (ErrorListException)e;
            switch (err.getCode()) {
                case -1:
                    errorMessage = R.string.invalid_phone_number;
                    break;
                case -3:
                    errorMessage = R.string.vcode_too_frequent;
                    break;
                case -2:
                    errorMessage = R.string.vcode_times_over;
                    break;
                // Code -14 shows the registered dialog instead of a toast and leaves the marker in
                // place, so nothing is toasted.
                case -14: {
                    Dialog dlg = activity.registeredDialog.create();
                    dlg.show();
                    break;
                }
                default:
                    errorMessage = R.string.other_error;
                    break;
            }
            if (errorMessage > 0) {
                ToastUtil.showToastResource(errorMessage);
            }
        }
    }
}
