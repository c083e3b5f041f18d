package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.storage.event.request.EventLikedListRequestor;
import com.netease.lemon.storage.user.OfflineProfileFillRequestor;

/**
 * Handles the user request at the end of the launch chain. A returned user leads to profile
 * completion when unregistered. A registered user has the id stored, the background service
 * started and profile filling resumed before the home tab opens. Error code 2 gets one retry
 * through loginRetried; every other error only reaches the base handler.
 */
class LaunchUserCallback extends BaseCallback<User> {

	final LaunchHelper helper;
	
	LaunchUserCallback(LaunchHelper helper) {
		this.helper = helper;
	}

	@Override
    public void onSuccess(User u) {
	    Log.d("LaunchHelper", "getCurUser,succ,u=" + u);
	    // A null user on success does nothing, so no screen opens.
	    if (u != null) {
	        StatisticService.logHighLevel(StatisticEvent.LANUCH, 1);
	        helper.loginRetried = false;

	        // 如果是已登录用户，清除event like list缓存
	        EventLikedListRequestor.clearCacheAsync();
	        if (!u.isRegistered()) {
	            helper.callback.openProfileComplete();
	        } else {
	            PrefsManager pm = PrefsManager.getInstance(LemonApplication.getLemonApp());
	            // The id is stored only for registered users.
	            pm.putLong2("last_login_userid", u.getId());
	            helper.startBackgroundService();
	            OfflineProfileFillRequestor.resumeProfileFill();
	            helper.callback.openHomeTab();
	        }
	    }
	}

	@Override
	public void onError(Exception e) {
		if (e instanceof ErrorCodeException) {
			int code = ((ErrorCodeException) e).getCode();
			// On the first code 2 the flag is set and the user is loaded again. On the second, the
			// flag is reset, the error is reported and routing falls back to login or relogin.
			if (code == 2) {
				if (!helper.loginRetried) {
					helper.loginRetried = true;
					helper.loadUser();
				} else {
					helper.loginRetried = false;
					super.onError(e);
					helper.routeByUserState();
				}
                return;
			}
		}
		// Errors other than code 2 open no screen here.
		super.onError(e);
	}
}
