/*
 * Validates the login form on click; only a valid form is stored in the activity's login model and
 * sent as a login request, with the answer going to the activity's status listener.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.Toast;

import com.netease.lemon.R;
import com.netease.lemon.storage.user.LoginRequestor;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        if (account.equals("")) {
            activity.helper.showToastText(activity.resources.getString(R.string.input_account), Toast.LENGTH_SHORT);
        } else if (account.contains("@")
                && (!account.contains("163.com") && !account.contains("126.com") && !account.contains("yeah.net"))) {
            activity.helper.showToastText(activity.resources.getString(R.string.input_account), Toast.LENGTH_SHORT);
        } else if (password.equals("")) {
            activity.helper.showToastText(activity.resources.getString(R.string.input_password), Toast.LENGTH_SHORT);
        } else {
            activity.loginModel.setUsername(account);
            activity.loginModel.setPassword(password);
            activity.loginButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            LoginRequestor.requestLogin(activity.loginModel, activity.loginStatusListener);
        }
    }
}
