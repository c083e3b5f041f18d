/*
 * Handles the re-login result: a valid token runs LaunchHelper. Any other outcome brings the login
 * button back and hides the progress overlay, with a toast that depends on the session state.
 */
package com.netease.lemon.ui.launch;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.exception.SilentException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.util.ToastUtil2;

class ReloginLoginCallback extends NetworkErrorListener<Session> {

    final ReloginActivity activity;

    ReloginLoginCallback(ReloginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session session) {
        Boolean isValidToken = session.isTokenValid();
        if (isValidToken) {
            LaunchHelper launchHelper = new LaunchHelper(activity);
            launchHelper.init();
        } else if (session.isSessionValid()) {
            ToastUtil2.showToastResource(R.string.invalid_account_password);
            activity.loginButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE); // 重新登入
        } else {
            ToastUtil2.showToastResource(R.string.network_not_accessable);  
            activity.loginButton.setVisibility(View.VISIBLE); // 登入按鈕顯示
            activity.progressBar.setVisibility(View.GONE); // 進度條狀況
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        if (error instanceof SilentException) {
        }
        // Every error, of any type, restores the button and hides the progress overlay so the user
        // can try again.
        activity.loginButton.setVisibility(View.VISIBLE); // 錯誤的情況下
        activity.progressBar.setVisibility(View.GONE);
    }
}
