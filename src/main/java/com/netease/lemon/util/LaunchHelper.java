/*
 * Drives the launch sequence through chained callbacks. initLocation starts app init, whose
 * callback calls loadConfig to log in, whose callback calls loadUser. Each stage reports the next
 * screen through the shared ActivityNavigator. The callbacks also share loginRetried, which limits
 * user-loading retries.
 */
package com.netease.lemon.util;

import com.netease.lemon.service.PushServiceManager;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.basic.AppInitRequestor;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.storage.user.LoginRequestor;

public class LaunchHelper {

    private final PushServiceManager service = PushServiceManager.getInstance();

    ActivityNavigator callback;

    /**
     * Set by LaunchUserCallback after a first code-2 failure so that the user load is retried only
     * once. It is reset on success or after the second failure.
     */
    boolean loginRetried = false;

    public LaunchHelper(ActivityNavigator callback) {
        this.callback = callback;
    }

    public void initLocation() {
        AppInitRequestor.init(new LaunchLocationCallback(this));
    }

    final void loadConfig() {
        LoginRequestor.requestLogin(new LaunchConfigCallback(this));
    }

    final void loadUser() {
        GetUserRequestor.requestUser(new LaunchUserCallback(this));
    }

    final void startBackgroundService() {
        service.start();
    }

    private boolean hasCurrentUser() {
        String userName = UserSession.getUsername();
        return userName != null;
    }

    /**
     * Chooses relogin when UserSession still holds a username, and otherwise opens the plain login
     * screen.
     */
    final void routeByUserState() {
        if (hasCurrentUser()) {
            callback.openRelogin(true);
        } else {
            callback.openLogin(true);
        }
    }
}
