package com.netease.lemon.storage.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.StatusCode;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.RequestorTest;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.storage.user.LoginRequestor;

public class FetchThreadTest extends RequestorTest {

	/**
	 * A session the server no longer knows answers USER_NOT_LOGIN: the thread logs in again with
	 * the saved account and retries; when that login fails, its error reaches the callback.
	 */
	@Test
	public void userNotLoginLogsInAgainAndRetriesOnce() {
		server.addUser("late@163.com", "secret1", "Late");
		Answer<Session> session = new Answer<Session>();
		LoginRequestor.requestLogin(credential("late@163.com", "secret1"), session);
		session.result();
		assertNull(UserSession.getUser());

		// the password was changed elsewhere: the new login is refused
		UserSession.saveCredentials(credential("late@163.com", "changed"));
		UserSession.getAccount().setSessionId("expired");
		Answer<User> refused = new Answer<User>();
		GetUserRequestor.requestUser(refused);
		assertEquals(StatusCode.BAD_PASSWORD, ((ErrorException) refused.error()).getError());

		UserSession.saveCredentials(credential("late@163.com", "secret1"));
		UserSession.getAccount().setSessionId("expired");
		Answer<User> user = new Answer<User>();
		GetUserRequestor.requestUser(user);
		assertEquals("late@163.com", user.result().getEmail());
		assertFalse(UserSession.getAccount().toCookieString().startsWith("NTES_SESS=expired"));
	}
}
