/*
 * Walks the phone registration flow through the requestors: ask for an SMS code, validate it to
 * get a two-part signature, and register with that signature and a password. The test then logs in
 * with the bare number, fetches the user, and finally tries a wrong password.
 */
package com.netease.lemon.storage.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.StatusCode;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.RequestorTest;

import standin.StandInServer;

public class RegisterLoginTest extends RequestorTest {

	@Test
	public void registerThenLoginAndAWrongPassword() {
		String phone = "13912345678";
		Answer<RegResult> sent = new Answer<RegResult>();
		GetVCodeRequestor.requestVCode(phone, sent);
		sent.result();

		Answer<RegResult> validated = new Answer<RegResult>();
		ValidateVCodeRequestor.requestValidateVCode(phone, StandInServer.lastSmsCode(phone), validated);
		// The data list of the validation answer carries the two values that registration needs,
		// passed in order as its second and third arguments.
		List<String> sign = validated.result().getData();

		Answer<RegResult> registered = new Answer<RegResult>();
		RegRequestor.requestReg(phone, sign.get(0), sign.get(1), "secret1", registered);
		registered.result();

		// as the login screen: the bare phone number, whose mail domain the requestor looks up
		Answer<Session> session = new Answer<Session>();
		LoginRequestor.requestLogin(credential(phone, "secret1"), session);
		assertTrue(session.result().isLoggedIn());
		assertEquals(phone + "@163.com", session.result.getUserEmail());
		Answer<User> user = new Answer<User>();
		GetUserRequestor.requestUser(user);
		assertEquals(phone + "@163.com", user.result().getEmail());
		// The id from GetUserRequestor must equal the id the server assigned to the new account's
		// mail address.
		assertEquals(server.userId(phone + "@163.com").longValue(), user.result.getId());

		Answer<Session> refused = new Answer<Session>();
		LoginRequestor.requestLogin(credential(phone + "@163.com", "secret2"), refused);
		// A wrong password on an account that exists fails with BAD_PASSWORD and delivers the
		// error to the callback instead of a session.
		assertEquals(StatusCode.BAD_PASSWORD, ((ErrorException) refused.error()).getError());
	}
}
