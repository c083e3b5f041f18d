/*
 * Handles the account-creation reply. Success toasts, builds a credential from the phone input
 * plus a fixed mail suffix and the password input, then logs in, reporting to the activity's
 * phoneCheckCallback. Failure maps known error codes to toasts.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.exception.ErrorListException;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.user.LoginRequestor;
import com.netease.lemon.util.ToastUtil;

class RegisterCreateCallback extends BaseCallback<RegResult> {

    final RegisterActivity activity;

    RegisterCreateCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegResult t) {
        ToastUtil.showToastResource(R.string.register_success);
        Credential c = new Credential();
        // The login name comes from the raw phone input, not from the stored phoneNumber field,
        // with the suffix appended.
        c.setUsername(activity.phoneInput.getText().toString() + "@163.com");
        c.setPassword(activity.passwordInput.getText().toString());
        LoginRequestor.requestLogin(c, activity.phoneCheckCallback);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        int errorMessage;
        // Only an ErrorListException gets a toast: code -2 shows short_password, 3 shows
        // phone_number_registered, and any other code shows other_error. Other exception types
        // show nothing here.
        if (e instanceof ErrorListException) {
            ErrorListException err = (ErrorListException)e;
            switch(err.getCode()) {
                case -2:
                    errorMessage = R.string.short_password;
                    break;
                case 3:
                    errorMessage = R.string.phone_number_registered;
                    break;
                default:
                    errorMessage = R.string.other_error;
                    break;
            }
            ToastUtil.showToastResource(errorMessage);
        }
    }
}
