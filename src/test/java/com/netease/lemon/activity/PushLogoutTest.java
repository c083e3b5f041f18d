/*
 * Checks that logging out stops push delivery for the user. After sign-in the push connection is
 * polled until the server reports it bound. Settings' logout is then confirmed, and its result is
 * handed back to the home screen by hand. After that the server must report the binding gone, and
 * a later message must post no notification.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.service.PushDevice;

public class PushLogoutTest extends JobTest {

	@Test
	public void afterLogoutNoMorePushesComeForTheUser() {
		long me = server.addUser("leaver@163.com", "secret1", "Leaver");
		server.addUser("sender@163.com", "secret2", "Sender");
		PushDevice.install();
		HomeTabActivity home = signIn("leaver@163.com", "secret1");
		// Each poll calls PushDevice.runStarts before asking the server, so the binding is checked
		// again after every run until it is reported.
		waitUntil("the push connection", () -> {
			PushDevice.runStarts();
			return server.pushBound(me);
		});

		// me tab → settings (its last option) → log out → confirm
		ViewGroup options = (ViewGroup) home.findViewById(R.id.pi_options);
		// The settings entry is the last child of the Me tab's option list.
		options.getChildAt(options.getChildCount() - 1).performClick();
		SettingsActivity settings = next(SettingsActivity.class);
		// The dialog shadow is reset so the latest dialog can only be the logout confirmation.
		ShadowAlertDialog.reset();
		settings.findViewById(R.id.logout_button).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the settings closed", () -> settings.isFinishing());
		// The home screen acts on the logout through the settings result, which Robolectric does
		// not deliver by itself.
		shadowOf(home).receiveResult(new Intent(home, SettingsActivity.class), shadowOf(settings).getResultCode(),
				shadowOf(settings).getResultIntent());
		waitUntil("the push bind cancelled", () -> !server.pushBound(me));

		server.sendMessage("sender@163.com", me, "still there?");
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Nothing marks that no notification arrived, so two seconds pass before checking that
		// notification id 101 was not posted.
		long settled = System.currentTimeMillis() + 2000;
		waitUntil("a while", () -> System.currentTimeMillis() > settled);
		assertNull(shadowOf(nm).getNotification(101));
	}
}
