/*
 * Drives the login screen through each of its outcomes: a registered account reaching the home
 * tabs, a wrong password, a mail domain refused before any request, a phone number logging in as
 * its mail account, and no network. Each test puts accounts on the shared server and opens
 * LoginActivity, either directly or through the welcome screen. It then types and taps through
 * logIn. Finally it waits on or checks the toast, the button and progress bar visibility, and
 * which activity starts next.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.storage.account.UserSession;

/** The app keeps the stored account in static state, shared by the tests of a class: they run by name. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginTest extends JobTest {

	/** Types the account and password and taps the login button. */
	private static LoginActivity logIn(LoginActivity login, String account, String password) {
		((EditText) login.findViewById(R.id.login_account)).setText(account);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		// performClick returns true only when a click listener ran, so this also fails if the
		// button has no handler.
		assertTrue(login.findViewById(R.id.login_button).performClick());
		return login;
	}

	/**
	 * The expected toast text comes from the resource, not a literal, so it follows whatever the
	 * resources hold.
	 */
	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Each call opens a fresh LoginActivity with an empty intent; the screen is returned for the
	 * visibility checks that follow.
	 */
	private static LoginActivity logIn(String account, String password) {
		return logIn(open(LoginActivity.class, new Intent()), account, password);
	}

	/** Runs first (no account stored yet, as after install): welcome → login → home. */
	@Test
	public void aRegisteredAccountReachesTheHomeTabs() {
		server.addUser("lin@163.com", "secret1", "Lin");
		WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
		assertTrue(welcome.findViewById(R.id.login).performClick());
		LoginActivity login = logIn(next(LoginActivity.class), "lin@163.com", "secret1");
		// Checked before next is called: right after the tap the progress bar already shows.
		assertEquals(View.VISIBLE, login.findViewById(R.id.progress_bar).getVisibility());
		HomeTabActivity home = next(HomeTabActivity.class);
		// The login screen finishes once home starts, so pressing back from home does not return
		// to it.
		assertTrue(login.isFinishing());
		assertEquals("附近", ((TextView) home.findViewById(R.id.nearby_tab)).getText().toString());
		assertEquals(3, home.viewPager.getAdapter().getCount());
	}

	@Test
	public void wrongPasswordStaysOnTheLoginScreenWithItsMessage() {
		server.addUser("mu@163.com", "secret1", "Mu");
		// secret2 differs from the registered secret1, so the login is refused.
		LoginActivity login = logIn("mu@163.com", "secret2");
		// The toast follows the server's answer, so it is polled instead of checked right after
		// the tap.
		waitUntil("the bad password message", () -> text(R.string.invalid_account_password)
				.equals(ShadowToast.getTextOfLatestToast()));
		// After a failed attempt the button is back and the progress bar is hidden, so the user
		// can try again.
		assertEquals(View.VISIBLE, login.loginButton.getVisibility());
		assertEquals(View.GONE, login.progressBar.getVisibility());
		assertFalse(login.isFinishing());
	}

	@Test
	public void fullAccountTypedAfterThePasswordEnablesTheLoginButton() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.login_password)).setText("secret1");
		// With only the password typed the button stays disabled; typing the account afterwards
		// must enable it, so the check runs on either field's change.
		assertFalse(login.loginButton.isEnabled());
		((EditText) login.findViewById(R.id.login_account)).setText("lin@163.com");
		assertTrue(login.loginButton.isEnabled());
	}

	@Test
	public void otherMailDomainIsRefusedBeforeAnyRequest() {
		// example.org is not a 163.com address; the toast is asserted at once, with no waitUntil,
		// so the refusal happens on the tap itself.
		LoginActivity login = logIn("lin@example.org", "secret1");
		assertEquals(text(R.string.input_account), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, login.loginButton.getVisibility());
		assertEquals(View.GONE, login.progressBar.getVisibility());
	}

	@Test
	public void phoneNumberLogsInAsItsBoundMailAccount() {
		// addAccount, as in ProfileCompleteTest.startUnregistered, gives an account with no filled
		// profile, so the login ends on ProfileCompleteActivity rather than the home tabs.
		server.addAccount("13900000003@163.com", "secret1", "13900000003");
		logIn("13900000003", "secret1");
		next(ProfileCompleteActivity.class);
		assertEquals("13900000003@163.com", UserSession.getAccount().getUserEmail());
	}

	@Test
	public void withoutNetworkTheLoginSaysSo() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both the wifi and the mobile entries are set to DISCONNECTED, so neither network type
		// reports a connection.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
					type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		// The no-network toast is awaited like the wrong-password one, then the screen must be
		// ready for another try.
		LoginActivity login = logIn("lin@163.com", "secret1");
		waitUntil("the no network message", () -> text(R.string.network_not_accessable)
				.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, login.loginButton.getVisibility());
		assertEquals(View.GONE, login.progressBar.getVisibility());
	}
}
