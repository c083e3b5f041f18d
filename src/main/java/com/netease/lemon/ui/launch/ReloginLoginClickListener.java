package com.netease.lemon.ui.launch;

import android.view.View;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.network.requestor.user.LoginRequestor;

/**
 * Starts a re-login. An empty password only gets a toast. Otherwise the cached username and the
 * password go into the activity's accountInfo, the button is swapped for the progress overlay, and
 * the request is sent.
 */
class ReloginLoginClickListener implements View.OnClickListener {

    final ReloginActivity activity;

    ReloginLoginClickListener(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        // The password is not trimmed, so a password of only spaces passes this check.
        if (password.equals("")) { // 未輸入密碼
            activity.dataManager.showToast(activity.resources.getString(R.string.input_password), Toast.LENGTH_SHORT);
            return;
        }
        activity.accountInfo.setKey(activity.accountName); // 登入口所用帳號資訊
        activity.accountInfo.setValue(password);

        activity.loginButton.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        LoginRequestor.send(activity.accountInfo, activity.loginCallback);

    }

}
