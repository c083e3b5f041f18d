/*
 * Signs a user in, opens settings from the me tab and confirms logout in the dialog. It then
 * checks that the stored credentials are gone and that the relogin screen still shows the account.
 * Pressing back there must lead to the welcome screen.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.adapter.ViewPagerAdapter;
import com.netease.lemon.storage.account.UserSession;

public class LogoutTest extends JobTest {

	@Test
	public void logoutFromSettingsReturnsToTheStart() {
		server.addUser("wu@163.com", "secret1", "Wu");
		HomeTabActivity home = signIn("wu@163.com", "secret1");
		assertTrue(home.findViewById(R.id.me_tab_block).performClick());
		// Page 2 of the home pager is the me tab; its option rows are looked up in that page's
		// view.
		ViewGroup options = (ViewGroup) ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(2)
				.findViewById(R.id.pi_options);
		// The fifth row is expected to be settings; the label check below fails if the row order
		// changes.
		ViewGroup settingsRow = (ViewGroup) options.getChildAt(4);
		assertEquals("设置", ((TextView) settingsRow.findViewById(R.id.pi_op_option_name)).getText().toString());
		assertTrue(settingsRow.performClick());
		SettingsActivity settings = next(SettingsActivity.class);
		assertTrue(settings.findViewById(R.id.logout_button).performClick());
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// The settings screen's result is handed back to the home screen that started it, as
		// Android would pass it.
		ProfileCompleteTest.answer(home, settings);

		ReloginActivity relogin = next(ReloginActivity.class);
		assertTrue(home.isFinishing());
		// The credentials are cleared, yet the account address is still shown on the relogin
		// screen.
		assertNull(UserSession.getCredentials());
		assertEquals("wu@163.com", ((TextView) relogin.findViewById(R.id.account)).getText().toString());
		relogin.onBackPressed();
		next(WelcomeActivity.class);
	}
}
