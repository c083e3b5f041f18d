/*
 * Handles a relogin reply. A logged-in session starts location setup through a LaunchHelper. In
 * every other case a toast explains the failure and the login button replaces the progress bar
 * again.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.exception.DataException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.LaunchHelper;
import com.netease.lemon.util.ToastUtil;

class ReloginResultCallback extends BaseCallback<Session> {

    final ReloginActivity activity;

    ReloginResultCallback(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session t) {
        if (t.isLoggedIn()) {
            new LaunchHelper(activity.helper).initLocation();
        } else if (t.isRemembered()) {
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
        if (e instanceof DataException) {
        }
        // Restores the button after every error so the user can try again.
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }
}
