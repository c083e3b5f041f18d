/*
 * Last step of the profile flow. Whether following the calendar succeeds or fails, the profile is
 * finished first and the stored PC password is then removed from the session.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.account.UserSession;

class UserCalendarCallback extends BaseCallback<UserCalendarVO> {

	final ProfileCalendarCallback parent;

	UserCalendarCallback(ProfileCalendarCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(UserCalendarVO userCalendarVO) {
		parent.activity.finishProfile();
		UserSession.removePcPassword();
	}

	@Override
	public void onError(Exception e) {
		parent.activity.finishProfile();
		UserSession.removePcPassword();
	}

}
