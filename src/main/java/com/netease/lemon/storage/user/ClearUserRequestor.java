/*
 * Clears user data: clearUserCache logs the session out through UserSession, while the deprecated
 * Requestor path through execute does nothing and returns null.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.Requestor;

/**
 * User相关的数据清理
 */
public class ClearUserRequestor implements Requestor {

	@Override
	public Object run(Object[] params) {
		return execute(params);
	}
	
	public static void clearUserCache() {
		UserSession.logout();
	}

	@Deprecated
    public Boolean execute(Object... params) {
		return null;
	}
}
