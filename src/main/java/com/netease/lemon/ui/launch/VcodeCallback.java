package com.netease.lemon.ui.launch;

import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.exception.ValidationException;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.util.ToastUtil2;

import java.util.List;

/**
 * Handles the verification-code check during registration. A result with at least two entries
 * supplies the token and session id and moves to the password step; fewer entries give an
 * invalid-code toast.
 */
class VcodeCallback extends NetworkErrorListener<RegResult> {

    final RegisterActivity activity;

    VcodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegResult data) {
        List<String> tokens = data.getData();
        // For example, a one-entry list fails here and the activity stays on its current step.
        if (tokens == null || tokens.size() < 2) {
            activity.dataManager.showToast(this.activity.getResources().getString(R.string.invalid_vcode), Toast.LENGTH_SHORT);
        } else {
            // Entry 0 becomes token and entry 1 becomes sessionId before step index 2 is shown.
            activity.token = tokens.get(0);
            activity.sessionId = tokens.get(1);
            RegisterActivity.moveToStep(activity, 2);
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        if (error instanceof ValidationException) {
            ValidationException verror = (ValidationException) error;
            // Code -3 opens the registered-phone dialog unless the activity is finishing. Other
            // codes become toasts: -6 gives the too-many-attempts text, -1 the invalid-code text,
            // and any other code the generic error.
            if (verror.getCode() == -3) { // 用戶已註冊
                if (!activity.isFinishing()) {
                      activity.registeredDialog.create().show();
                }

            } else {
                int messageId;
                switch (verror.getCode()) {
                case -6:
                    messageId = R.string.vcode_wrong_times_over;
                    break;
                case -1:
                    messageId = R.string.invalid_vcode;
                    break;
                default:
                    messageId = R.string.other_error;
                    break;
                }
                ToastUtil2.showToastResource(messageId);
            }
        }
    }
}
