/*
 * Tests the settings screen reached from the Me tab and the screens it opens. signedIn adds the
 * user once through a static flag and signs in on every test. openSettingsScreen finds the
 * settings row by its shown name and builds SettingsActivity from the recorded intent, keeping the
 * controller so a test can pause and resume the screen. The update tests call deviceCanDownload,
 * then checkAndAccept, then act as the download manager by setting the request's status and sizes
 * for UpdateService to read.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.adapter.ViewPagerAdapter;
import com.netease.lemon.app.CacheDirectory;
import com.netease.lemon.app.FileUtil;
import com.netease.lemon.service.UpdateService;
import com.netease.lemon.storage.account.FsCache;

/**
 * Settings from the Me tab: cache size and clearing it, feedback, about with the update check and
 * the update download, rate the app and the logout confirmation.
 */
public class SettingsTest extends JobTest {

	private static final String EMAIL = "settings@163.com";
	/**
	 * The field is static so it survives the fresh instance JUnit creates for each test.
	 */
	private static boolean added;
	private HomeTabActivity home;

	/** Robolectric gives every test a new application, so every test starts the app again. */
	private void signedIn() {
		if (!added) {
			server.addUser(EMAIL, "secret123", "设置者");
			added = true;
		}
		home = signIn(EMAIL, "secret123");
	}

	/** The Me tab's settings row; the screen stays under the test's control (pause, resume). */
	private ActivityController<SettingsActivity> openSettingsScreen() {
		// Page index 2 of the home pager holds the Me tab's options.
		ViewGroup options = (ViewGroup) ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(2)
				.findViewById(R.id.pi_options);
		View settings = null;
		for (int i = 0; i < options.getChildCount(); i++) {
			// The loop keeps the last matching row. If no row matches, settings stays null and the
			// click throws.
			if ("设置".equals(((TextView) options.getChildAt(i).findViewById(R.id.pi_op_option_name)).getText())) {
				settings = options.getChildAt(i);
			}
		}
		assertTrue(settings.performClick());
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
		// The recorded start is built by hand, which gives the test the controller it needs for
		// lifecycle calls.
		return Robolectric.buildActivity(SettingsActivity.class, started).setup();
	}

	private SettingsActivity openSettings() {
		return openSettingsScreen().get();
	}

	/** Hands the finished screen's result to the screen that started it, as Android does. */
	private static void returnResult(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	private static AlertDialog shownDialog() {
		// ProgressDialog extends AlertDialog. It is skipped so that a spinner shown during a check
		// is not taken for the answer dialog.
		waitUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String cacheSize(SettingsActivity settings) {
		return ((TextView) settings.findViewById(R.id.cache_size)).getText().toString();
	}

	private static void waitFor(long millis) {
		long from = System.currentTimeMillis();
		// The wait lasts until more than millis milliseconds have passed. It is used where nothing
		// observable marks the end.
		waitUntil(millis + " ms", () -> System.currentTimeMillis() - from > millis);
	}

	/**
	 * The device's part of an update: its download provider is installed, its external storage is
	 * mounted, and its service manager binds UpdateService.
	 */
	private static void deviceCanDownload() {
		PackageInfo provider = new PackageInfo();
		// A package is registered under the system download provider's name, so package lookups
		// for it succeed.
		provider.packageName = "com.android.providers.downloads";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(provider);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		// Robolectric binds no real service. Registering the binder of a real UpdateService makes
		// bindService for that component connect to it.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), UpdateService.class), service.onBind(new Intent()));
	}

	private AboutLemonActivity openAbout() {
		SettingsActivity settings = openSettings();
		assertTrue(settings.findViewById(R.id.menu_about).performClick());
		return next(AboutLemonActivity.class);
	}

	/** Checks for an update, accepts the new version, and returns the download it enqueued. */
	private static ShadowDownloadManager.ShadowRequest checkAndAccept(AboutLemonActivity about, int downloadsBefore) {
		assertTrue(about.findViewById(R.id.btn_check_update).performClick());
		AlertDialog dialog = shownDialog();
		// The title tells the new-version dialog apart from any other dialog.
		assertEquals(about.getString(R.string.title_new_version),
				((TextView) dialog.findViewById(R.id.title)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DOWNLOAD_SERVICE));
		// The request count rises by one per enqueue. downloadsBefore locates the new request: a
		// second check passes 1, waits for a count of 2 and reads request 1.
		waitUntil("the download", () -> downloads.getRequestCount() == downloadsBefore + 1);
		ShadowDownloadManager.ShadowRequest download = shadowOf(downloads.getRequest(downloadsBefore));
		// The enqueued URL is the one named by the server's version answer.
		assertEquals("http://rpc-test.example/download/lemon-2.apk", download.getUri().toString());
		return download;
	}

	@Test
	public void sendFeedback() {
		signedIn();
		SettingsActivity settings = openSettings();
		assertTrue(settings.findViewById(R.id.menu_feedback).performClick());
		FeedbackActivity feedback = next(FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.text_feedback)).setText("  频道页面很好用  ");
		assertTrue(feedback.findViewById(R.id.action_bar_send_feedback).isEnabled());
		assertTrue(feedback.findViewById(R.id.action_bar_send_feedback).performClick());
		waitUntil("the feedback sent", feedback::isFinishing);
		List<String> received = server.feedback();
		// The split yields at most three parts: the sender, a line containing the email, and the
		// body. The body arrives trimmed and followed by CRLF.
		String[] parts = received.get(received.size() - 1).split("\n", 3);
		assertEquals(EMAIL, parts[0]);
		assertTrue(parts[1].contains(EMAIL));
		assertTrue(parts[2].startsWith("频道页面很好用\r\n"));
		// The success toast appears only after settings receives the feedback screen's result.
		returnResult(settings, feedback);
		assertEquals(settings.getString(R.string.msg_feedback_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anEmptyFeedbackIsRefused() {
		signedIn();
		SettingsActivity settings = openSettings();
		assertTrue(settings.findViewById(R.id.menu_feedback).performClick());
		FeedbackActivity feedback = next(FeedbackActivity.class);
		View send = feedback.findViewById(R.id.action_bar_send_feedback);
		EditText text = (EditText) feedback.findViewById(R.id.text_feedback);
		assertTrue(send.isShown());
		// Send stays disabled for empty, blank-only and wiped text. A single non-blank character
		// is enough to enable it.
		assertFalse("nothing typed yet", send.isEnabled());
		text.setText("   ");
		assertFalse("only blanks", send.isEnabled());
		text.setText("好");
		assertTrue(send.isEnabled());
		text.setText("");
		assertFalse("typed and wiped", send.isEnabled());
	}

	@Test
	public void clearTheCache() throws Exception {
		signedIn();
		// A bitmap written to the file cache makes the image cache directory non-empty, so a size
		// in K is shown.
		FsCache.getInstance().writeBitmap("cachedportrait01", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		assertTrue(FileUtil.listAllFiles(new File(CacheDirectory.getImageCacheDirectory())).length > 0);
		SettingsActivity settings = openSettings();
		waitUntil("the cache size", () -> cacheSize(settings).endsWith("K"));

		assertTrue(settings.findViewById(R.id.menu_clear_cache).performClick());
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the cache cleared", () -> settings.getString(R.string.msg_clear_cache_success)
				.equals(ShadowToast.getTextOfLatestToast()));
		// After clearing, both the size label and the image cache directory are empty.
		assertEquals("", cacheSize(settings));
		assertEquals(0, FileUtil.listAllFiles(new File(CacheDirectory.getImageCacheDirectory())).length);

		// an empty cache shows no size
		SettingsActivity again = openSettings();
		// Nothing marks the end of the size calculation on an empty cache, so 1.5 seconds pass
		// before checking that the label stays empty.
		waitFor(1500);
		assertEquals("", cacheSize(again));
	}

	/**
	 * Robolectric's DownloadManager does not download: the test plays the device's download
	 * service. It fetches the enqueued request's URL (the one the version answer named) from the
	 * stand-in, writes the file where the request asked, and reports the progress and the end
	 * through the download's size and status, which UpdateService polls.
	 */
	@Test
	public void aboutFindsANewerVersionAndTheUpdateServiceDownloadsIt() throws Exception {
		signedIn();
		deviceCanDownload();
		byte[] apk = "a newer build".getBytes("UTF-8");
		server.setLatestClientVersion("2", apk);
		AboutLemonActivity about = openAbout();
		ShadowDownloadManager.ShadowRequest download = checkAndAccept(about, 0);

		// the first polls come before the size is known
		download.setStatus(DownloadManager.STATUS_RUNNING);
		byte[] fetched;
		// The file is fetched from the URL the request names, which also checks that the server
		// serves the apk bytes.
		try (InputStream in = new URL(download.getUri().toString()).openStream()) {
			fetched = in.readAllBytes();
		}
		assertArrayEquals(apk, fetched);
		waitUntil("the progress", () -> about.getString(R.string.msg_download_update_running)
				.equals(ShadowToast.getTextOfLatestToast()));
		download.setTotalSize(apk.length);
		// Half the size is reported first to show progress, then the full size.
		download.setBytesSoFar(apk.length / 2);
		File file = new File(download.getDestination().getPath());
		file.getParentFile().mkdirs();
		// The file is written where the request asked before the status turns successful.
		Files.write(file.toPath(), fetched);
		download.setBytesSoFar(apk.length);
		download.setStatus(DownloadManager.STATUS_SUCCESSFUL);

		Intent[] install = new Intent[1];
		// The assignment inside the lambda keeps the intent found on the poll that succeeded.
		waitUntil("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// This is the standard MIME type for an Android package, as used to start the installer.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertNotNull(install[0].getData());
	}

	@Test
	public void aFailedDownloadCanBeStartedAgain() {
		signedIn();
		deviceCanDownload();
		server.setLatestClientVersion("2", "a newer build".getBytes());
		AboutLemonActivity about = openAbout();
		ShadowDownloadManager.ShadowRequest download = checkAndAccept(about, 0);
		download.setTotalSize(100);
		download.setStatus(DownloadManager.STATUS_FAILED);
		waitUntil("the failure", () -> about.getString(R.string.msg_download_update_fail)
				.equals(ShadowToast.getTextOfLatestToast()));

		// Passing 1 makes checkAndAccept wait for the second request and return it.
		ShadowDownloadManager.ShadowRequest again = checkAndAccept(about, 1);
		again.setTotalSize(100);
		// The failure toast has the same text as before and would already match, so a rise in the
		// toast count shows that the second failure was reported.
		int toasts = ShadowToast.shownToastCount();
		again.setStatus(DownloadManager.STATUS_FAILED);
		waitUntil("the second download's end", () -> ShadowToast.shownToastCount() > toasts);
	}

	@Test
	public void aboutSaysWhenThisIsTheLatestVersion() {
		signedIn();
		deviceCanDownload();
		// Version "1" with no package means there is nothing newer to offer.
		server.setLatestClientVersion("1", null);
		AboutLemonActivity about = openAbout();
		assertTrue(about.findViewById(R.id.btn_check_update).performClick());
		waitUntil("the answer", () -> about.getString(R.string.msg_latest_version).equals(ShadowToast.getTextOfLatestToast()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may be null or the check's ProgressDialog, but never an update dialog.
		assertTrue("no update dialog", dialog == null || dialog instanceof ProgressDialog);
	}

	@Test
	public void theUpdateHintShowsInSettingsUntilAboutIsSeen() {
		// The version is set before sign-in, so the home screen's startup check already sees
		// version 2.
		server.setLatestClientVersion("2", null);
		signedIn();
		waitUntil("the home screen's check", () -> home.meTabUnreadView.getVisibility() == View.VISIBLE);
		ActivityController<SettingsActivity> settings = openSettingsScreen();
		assertEquals(View.VISIBLE, settings.get().findViewById(R.id.menu_about_hint).getVisibility());
		assertTrue(settings.get().findViewById(R.id.menu_about).performClick());
		AboutLemonActivity about = next(AboutLemonActivity.class);
		assertEquals(View.VISIBLE, about.findViewById(R.id.update_hint).getVisibility());
		about.finish();
		// Pausing and resuming settings makes it show the hint state again, and after About was
		// opened the hint is hidden.
		settings.pause().resume();
		assertEquals(View.GONE, settings.get().findViewById(R.id.menu_about_hint).getVisibility());
	}

	@Test
	public void rateTheAppInTheMarket() {
		signedIn();
		SettingsActivity settings = openSettings();
		assertTrue(settings.findViewById(R.id.menu_grade).performClick());
		Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// Rating opens the market's details page for the app's package.
		assertEquals("market://details?id=com.netease.lemon", market.getDataString());
	}

	@Test
	public void logoutAsksFirstThenHandsTheLogoutBack() {
		signedIn();
		SettingsActivity settings = openSettings();
		assertTrue(settings.findViewById(R.id.logout_button).performClick());
		AlertDialog ask = shownDialog();
		// Cancelling closes the dialog and leaves settings open.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil("the dialog closed", () -> !ask.isShowing());
		assertFalse(settings.isFinishing());

		assertTrue(settings.findViewById(R.id.logout_button).performClick());
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the settings closed", settings::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		// Settings reports the logout to its caller with RESULT_OK and the action_logout action.
		assertEquals("action_logout", shadowOf(settings).getResultIntent().getAction());
	}
}
