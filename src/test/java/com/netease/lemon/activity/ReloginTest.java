/*
 * Checks the cold start of a stored account whose saved password no longer works. The account
 * first uploads a portrait, then its saved credentials are overwritten with a wrong password, and
 * LaunchActivity is started anew. That start must lead to the relogin screen, showing the account
 * name and its uploaded portrait. Typing the right password there then leads to the home tabs.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.upload.UserPortraitUploadRequestor;

public class ReloginTest extends JobTest {

	@Test
	public void aSavedAccountThatFailsGoesToReloginWithItsPortrait() throws Exception {
		server.addUser("he@163.com", "secret1", "He");
		signIn("he@163.com", "secret1");
		File photo = ProfileCompleteTest.picture(new File(System.getProperty("java.io.tmpdir"), "start7-relogin/1.png"));
		// A one-element array lets the anonymous callback store a value that the waiting lambda
		// can read. It stays null until the upload reports.
		final Boolean[] uploaded = new Boolean[1];
		UserPortraitUploadRequestor.requestPortraitUpload(photo.getPath(), 0, new BaseCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean result) {
				uploaded[0] = result;
			}
		});
		waitUntil("the portrait upload", () -> Boolean.TRUE.equals(uploaded[0]));

		// the password was changed elsewhere: the saved one fails at the next start
		Credential stale = new Credential();
		stale.setUsername("he@163.com");
		stale.setPassword("secret0");
		UserSession.saveCredentials(stale);
		// Building LaunchActivity replays an app start, which tries the saved credentials and
		// fails on the wrong password.
		Robolectric.buildActivity(LaunchActivity.class).setup();
		ReloginActivity relogin = next(ReloginActivity.class);
		assertEquals("he@163.com", ((TextView) relogin.findViewById(R.id.account)).getText().toString());
		ImageView portrait = (ImageView) relogin.findViewById(R.id.portrait);
		waitUntil("the stored account's portrait", () -> {
			Drawable d = portrait.getDrawable();
			// The portrait counts as loaded only once a bitmap 400 pixels wide is shown.
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 400;
		});

		((EditText) relogin.findViewById(R.id.login_password)).setText("secret1");
		assertTrue(relogin.findViewById(R.id.login_button).performClick());
		next(HomeTabActivity.class);
	}
}
