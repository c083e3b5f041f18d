/*
 * Handles the automatic login after registration. A logged-in session records a
 * registration-success statistic and enters the main screen. A session that is not logged in, or
 * any error, opens the login screen with true.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.Session;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.BaseCallback;

class RegisterLoginResultCallback extends BaseCallback<Session> {

    final RegisterActivity activity;

    RegisterLoginResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session t) {
        super.onSuccess(t);
        if (t.isLoggedIn()) {
            StatisticService.logHighLevel(StatisticEvent.REGISTER_SUCCESS, "true");
            activity.enterMain();
        } else {
            activity.helper.openLogin(true);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        activity.helper.openLogin(true);
    }

}
