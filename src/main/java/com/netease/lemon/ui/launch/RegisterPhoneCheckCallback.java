/*
 * Receives the session from the automatic login after registration. A valid token opens
 * LaunchActivity; an invalid token, or any error, opens LoginActivity with the back-to-launcher
 * flag set.
 */
package com.netease.lemon.ui.launch;

import com.netease.lemon.meta.Session;
import com.netease.lemon.network.listener.NetworkErrorListener;

class RegisterPhoneCheckCallback extends NetworkErrorListener<Session> {

    final RegisterActivity activity;

    RegisterPhoneCheckCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session session) {
        super.onSuccess(session);

        if (session.isTokenValid()) {
            LaunchActivity.start(activity);
        } else {
            LoginActivity.start(activity, true);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        LoginActivity.start(activity, true);
    }

}
