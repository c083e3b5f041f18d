/*
 * Covers phone registration, whose three steps live on one screen: number with an SMS
 * confirmation, code, then password. sendCode completes step one and waits until step two is
 * visible. The code typed in is the one the test server recorded as sent to that number. A number
 * that is already registered is sent on to a prefilled login instead. A wrong code keeps step two
 * showing.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.storage.account.UserSession;

import standin.StandInServer;

public class RegisterTest extends JobTest {

	private static RegisterActivity openFromWelcome() {
		WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
		assertTrue(welcome.findViewById(R.id.register).performClick());
		return next(RegisterActivity.class);
	}

	/** Types the number, confirms the SMS dialog, and waits for step 2 (the code). */
	private static void sendCode(RegisterActivity register, String phone) {
		((EditText) register.findViewById(R.id.phoneNumber)).setText(phone);
		PersonHomeTest.tap(register.findViewById(R.id.next_step_1));
		// The confirmation dialog can appear after the tap returns. The wait covers both no dialog
		// yet and a dialog not yet showing.
		waitUntil("the SMS confirm dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Step two becoming visible is the only sign that the code was requested.
		waitUntil("the code step", () -> register.findViewById(R.id.step_2).getVisibility() == View.VISIBLE);
	}

	@Test
	public void registerANumberAndLandLoggedIn() {
		RegisterActivity register = openFromWelcome();
		sendCode(register, "13800000001");
		Button resend = (Button) register.findViewById(R.id.resend_vcode);
		// Right after sending, resend is disabled and its label becomes a countdown ending with
		// the seconds suffix.
		assertFalse(resend.isEnabled());
		waitUntil("the countdown", () -> resend.getText().toString()
				.endsWith(register.getString(R.string.seconds_later)));
		((EditText) register.findViewById(R.id.vcode_input)).setText(StandInServer.lastSmsCode("13800000001"));
		PersonHomeTest.tap(register.findViewById(R.id.next_step_2));
		waitUntil("the password step", () -> register.findViewById(R.id.step_3).getVisibility() == View.VISIBLE);
		// the password must be 6 to 16 letters or digits
		((EditText) register.findViewById(R.id.password_input)).setText("abc");
		PersonHomeTest.tap(register.findViewById(R.id.register));
		assertEquals(register.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
		((EditText) register.findViewById(R.id.password_input)).setText("secret123");
		PersonHomeTest.tap(register.findViewById(R.id.register));
		next(ProfileCompleteActivity.class);
		assertTrue(UserSession.getAccount().isLoggedIn());
		// The account's login name is formed from the phone number plus the mail domain.
		assertEquals("13800000001@163.com", UserSession.getAccount().getUserEmail());
	}

	@Test
	public void aRegisteredNumberIsSentToLogin() {
		// The number already has an account on the server, so step one answers with a dialog
		// leading to login instead of sending a code.
		server.addAccount("13800000002@163.com", "secret123", "13800000002");
		RegisterActivity register = openFromWelcome();
		((EditText) register.findViewById(R.id.phoneNumber)).setText("13800000002");
		PersonHomeTest.tap(register.findViewById(R.id.next_step_1));
		waitUntil("the registered dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("registration closes", register::isFinishing);
		LoginActivity login = next(LoginActivity.class);
		// Login opens with the phone number already typed in.
		assertEquals("13800000002", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
		((EditText) login.findViewById(R.id.login_password)).setText("secret123");
		PersonHomeTest.tap(login.findViewById(R.id.login_button));
		next(ProfileCompleteActivity.class);
		assertEquals("13800000002@163.com", UserSession.getAccount().getUserEmail());
	}

	@Test
	public void aWrongSmsCodeIsRefused() {
		RegisterActivity register = openFromWelcome();
		sendCode(register, "13800000003");
		String code = StandInServer.lastSmsCode("13800000003");
		((EditText) register.findViewById(R.id.vcode_input)).setText(code.equals("000000") ? "111111" : "000000");
		PersonHomeTest.tap(register.findViewById(R.id.next_step_2));
		waitUntil("the refusal", () -> register.getString(R.string.invalid_vcode).equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal, step two stays visible and step three stays hidden.
		assertEquals(View.VISIBLE, register.findViewById(R.id.step_2).getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.step_3).getVisibility());
	}
}
