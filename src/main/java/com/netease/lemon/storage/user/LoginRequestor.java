/*
 * Logs in and records the resulting session in UserSession. requestLogin queues a FetchThread with
 * an explicit Credential or, through the one-argument overload, with null so that login falls back
 * to the saved credentials. Online, a bare phone-number account is first expanded to an email
 * address by the domain lookup, the password is MD5-hashed and sent through LoginCommand; offline,
 * an empty Session is built instead.
 */
package com.netease.lemon.storage.user;

import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.exception.DataException;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.Session;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.FindNeteaseDomainCommand;
import com.netease.lemon.storage.rpc.command.user.LoginCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.Md5Util;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.Validators;

public class LoginRequestor extends BaseRequestor implements Requestor {

	private static LoginRequestor instance = new LoginRequestor();

	@Override
	public Object run(Object[] params) {
		return login(params);
	}

	private LoginRequestor() {
	}

	public static LoginRequestor getInstance() {
		return instance;
	}

	/**
	 * 异步执行
	 * 
	 * @param credential
	 * @param callback
	 */
	public static void requestLogin(Credential credential,
			Callback<Session> callback) {
		TaskExecutor
				.execute(new FetchThread<Session>(arrayOf(credential),
						callback, instance));
	}

	/**
	 * 异步执行
	 * 
	 * @param callback
	 */
	public static void requestLogin(Callback<Session> callback) {
		requestLogin(null, callback);
	}

	/**
	 * 登录获取session
	 * 
	 * @param params
	 *            [登录凭证]
	 * @return Session
	 */
	public Session login(Object... params) {

		Credential credential = getArg(params, 0, Credential.class);
		
		// A null credential means reuse the stored one; if none is stored a DataException is
		// thrown before any network call or session change.
		if (credential == null) {
			credential = UserSession.getCredentials();
		}
		if (credential == null) {
			throw new DataException();
		}
		Session s =null;
		if(NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp())) {
			String account = credential.getUsername();
			// Only a phone number without '@' is resolved: account P with a found domain D becomes
			// P@D, and a null domain leaves P unchanged.
			if(!account.contains("@") && Validators.isPhoneNumber(account)) {
				String domain = CommandAdapterManager.getAdapter(FindNeteaseDomainCommand.class).execute(account);
				if(domain != null) {
					account = account + "@" + domain;
				}
			}
			String password = Md5Util.md5(credential.getPassword());
		    s = CommandAdapterManager.getAdapter(LoginCommand.class).execute(
					account, password,"mail",0, 1);
			s.setUserEmail(account);
		}else {
            Log.i("LoginRequestor", "login, fail, NetworkNotConnected");
            s  = new Session();
        }
		// Credentials and session are saved in both branches, so an offline call still stores the
		// credential and installs the empty Session.
		UserSession.saveCredentials(credential);
		UserSession.setAccount(s);

		return s;

	}
}
