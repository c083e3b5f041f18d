package com.netease.lemon.storage;

import static org.junit.Assert.assertNull;

import com.netease.lemon.JobTest;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.Session;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.storage.user.LoginRequestor;

/**
 * Base of the request-chain tests: requestors are called through their async entries, as the
 * screens call them, and the answer is what reaches the callback on the main looper.
 */
public abstract class RequestorTest extends JobTest {

	/** A callback that records what came back. */
	public static class Answer<T> implements Callback<T> {
		public T result;
		public Exception error;
		public boolean done;

		@Override
		public void onSuccess(T result) {
			this.result = result;
			done = true;
		}

		@Override
		public void onError(Exception e) {
			this.error = e;
			done = true;
		}

		/** Waits for the answer and returns the result, failing on an error. */
		public T result() {
			await();
			assertNull("error: " + error, error);
			return result;
		}

		/** Waits for the answer and returns the error. */
		public Exception error() {
			await();
			return error;
		}

		private void await() {
			waitUntil("the answer", () -> done);
		}
	}

	protected static Credential credential(String email, String password) {
		Credential c = new Credential();
		c.setUsername(email);
		c.setPassword(password);
		return c;
	}

	/** Logs in as the screens' start chain does: login, then the user. */
	protected static User logIn(String email, String password) {
		Answer<Session> session = new Answer<Session>();
		LoginRequestor.requestLogin(credential(email, password), session);
		session.result();
		Answer<User> user = new Answer<User>();
		GetUserRequestor.requestUser(user);
		return user.result();
	}
}
