/*
 * Requests a verification code for the stored phone number when clicked, reporting to the
 * activity's validationCallback.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.storage.user.GetVCodeRequestor;

class RegisterSendCodeListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GetVCodeRequestor.requestVCode(activity.phoneNumber, activity.validationCallback);
    }
}
