/*
 * Logs back in for the known account. An empty password only toasts a prompt. Otherwise it fills
 * the activity's shared credential with the account and password, swaps the login button for a
 * progress bar and sends the login request.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.storage.user.LoginRequestor;

class ReloginClickListener implements View.OnClickListener {

    final ReloginActivity activity;

    ReloginClickListener(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        if (password.equals("")) {
            activity.helper.showToastText(activity.resources.
                    getString(R.string.input_password), Toast.LENGTH_SHORT);
        } else {
            activity.userInfo.setUsername(activity.account);
            activity.userInfo.setPassword(password);
            // ReloginResultCallback swaps these back when the login does not succeed.
            activity.loginButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            LoginRequestor.requestLogin(activity.userInfo, activity.resultCallback);
        }
    }
}
