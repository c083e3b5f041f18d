/*
 * Handles the final registration result. On success it shows a toast and records a registration
 * statistic, then logs in at once with the entered phone and password; the login result goes to
 * the activity's phoneCheckCallback. Validation errors become toast messages chosen by their code.
 */
package com.netease.lemon.ui.launch;

import com.netease.lemon.R;
import com.netease.lemon.exception.ValidationException;
import com.netease.lemon.meta.KeyValue;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.network.requestor.user.LoginRequestor;
import com.netease.lemon.statistic.StatisticEvent;
import com.netease.lemon.statistic.StatisticService;
import com.netease.lemon.util.ToastUtil2;

class RegisterCallback extends NetworkErrorListener<RegResult> {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegResult data) {
        ToastUtil2.showToastResource(R.string.register_success);
        StatisticService.recordHighLevel(StatisticEvent.REGISTER_SUCCESS, "true");

        KeyValue accountInfo = new KeyValue();
        // The login key is the raw phone text, untrimmed, with a fixed mail-domain suffix
        // appended.
        accountInfo.setKey(activity.phoneInput.getText().toString() + "@163.com");
        accountInfo.setValue(activity.passwordInput.getText().toString());
        LoginRequestor.send(accountInfo, activity.phoneCheckCallback);

    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        if (error instanceof ValidationException) {
            ValidationException verror = (ValidationException) error;
            int messageId;
            // Code -2 picks the short-password text, 3 the already-registered text, and any other
            // code the generic error; errors that are not validation errors get only the base
            // handling.
            switch (verror.getCode()) {
            case -2:
                messageId = R.string.short_password;
                break;
            case 3:
                messageId = R.string.phone_number_registered;
                break;
            default:
                messageId = R.string.other_error;
                break;
            }
            ToastUtil2.showToastResource(messageId);
        }
    }
}
