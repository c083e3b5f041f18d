/*
 * Handles the login request issued during launch. Success moves on to loading the user. An
 * ErrorException routes to relogin or login depending on whether a username is stored. Any other
 * failure opens the welcome screen, or opens the introduction once if has_seen_intro is not yet
 * set.
 */
package com.netease.lemon.util;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.prefs.PrefsManager;

class LaunchConfigCallback extends BaseCallback<Session> {
	
	final LaunchHelper helper;
	
	LaunchConfigCallback(LaunchHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onSuccess(Session session) {
	    // load user info
	    helper.loadUser();
	}

	@Override
	public void onError(Exception e) {

	    // The base error handling runs first for every error, before any routing.
	    super.onError(e);
	    if (e instanceof ErrorException) {
	        helper.routeByUserState();
	    } else {
    	    PrefsManager pm = PrefsManager.getInstance(LemonApplication.getLemonApp());
    	    boolean hasSeenIntro = pm.getBoolean("has_seen_intro");
    	    if (hasSeenIntro) {
    	        helper.callback.openWelcome();
    	    } else {
    	        pm.putBoolean2("has_seen_intro", true);
    	        helper.callback.openIntroduce();
    	    }
	    }
	}
}
