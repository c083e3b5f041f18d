/*
 * Cold-start welcome screen with login and register buttons, each wired to its own listener.
 * goNext opens the relogin screen when a username is stored and the login screen otherwise. A
 * second back press within 2.5 seconds clears app data.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.ToastUtil;

import java.util.Date;

/**
 * 欢迎界面<br />
 * 冷启动界面<br />
 */
public class WelcomeActivity extends BaseActivity {
	/**
	 * Time of the last back press that did not exit. It starts at 0, so the first press always
	 * shows the toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// Example: presses at 10000 and 11500 ms differ by 1500, which is less than 2500, so the
		// second press clears app data.
		long current = new Date().getTime();
		// a second press within 2.5 seconds exits the app
		if (current - lastBackPressTime < 2500)
			LemonApplication.getLemonApp().clearAppData();
		else {
			lastBackPressTime = current;
			ToastUtil.showToastResource(R.string.msg_press_again_exit);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Every other activity is finished before this one sets up its own layout.
		LemonApplication.getLemonApp().finishAllActivities();
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		Button btnLogin = (Button) findViewById(R.id.login);
		btnLogin.setOnClickListener(new WelcomeClickListener(this));
		btnLogin.setVisibility(View.VISIBLE);

		Button btnRegister = (Button) findViewById(R.id.register);
		btnRegister.setOnClickListener(new WelcomeSkipClickListener(this));
		btnRegister.setVisibility(View.VISIBLE);
	}

	final void goNext() {
		if (isLoggedIn())
			helper.openRelogin(true);
		else
			helper.openLogin(true);
	}

	private boolean isLoggedIn() {
		// Any non-null stored username counts as logged in.
		return UserSession.getUsername() != null;
	}

}
