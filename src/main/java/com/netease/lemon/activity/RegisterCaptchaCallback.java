/*
 * Acts on the registration-info reply. True builds and shows the activity's registeredDialog, and
 * false shows the message for the stored phone number.
 */
package com.netease.lemon.activity;

import android.app.Dialog;

import com.netease.lemon.storage.callback.BaseCallback;

class RegisterCaptchaCallback extends BaseCallback<Boolean> {

    final RegisterActivity activity;

    RegisterCaptchaCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean needCaptcha) {
        // The Boolean is unboxed, so the reply must not be null.
        if (needCaptcha) {
            Dialog dlg = activity.registeredDialog.create();
            dlg.show();
        } else {
            activity.showMessage(activity.phoneNumber);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

}
