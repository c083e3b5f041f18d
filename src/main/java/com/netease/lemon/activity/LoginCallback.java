/*
 * Handles the answer to a login request: a logged-in session starts location setup through a
 * launch helper, and every other outcome puts the login button back in place of the progress bar.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.LaunchHelper;
import com.netease.lemon.util.ToastUtil;

class LoginCallback extends BaseCallback<Session> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session session) {
        if (Boolean.valueOf(session.isLoggedIn())) {
            LaunchHelper launchHelper = new LaunchHelper(activity.helper);
            launchHelper.initLocation();
        } else if (session.isRemembered()) {
            ToastUtil.showToastResource(R.string.invalid_account_password);
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        } else {
            ToastUtil.showToastResource(R.string.network_not_accessable);
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (e instanceof ErrorCodeException) {
        }
        // After the base error handling, any exception, whatever its type, restores the button so
        // the user can retry.
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
