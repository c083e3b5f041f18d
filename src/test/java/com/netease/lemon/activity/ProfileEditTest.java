/*
 * Drives profile editing end to end. The test signs in, opens the profile from the Me tab, and
 * edits the nickname, location, university and portrait through the picker screens each row
 * starts. The helpers replay Android's start-for-result handshake by hand. pickerOf builds the
 * screen the caller just asked for, and answer feeds that screen's result back to the caller, so
 * every edit goes in the order start, act, finish, answer. Nested pickers (province then city,
 * university then college) are answered innermost first. Rows are found by their key text, never
 * by position.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;

public class ProfileEditTest extends JobTest {

	/** The screen the caller started for a result, created as Android does. */
	static <T extends Activity> T pickerOf(Activity caller, Class<T> type) {
		// Robolectric only records a start and does not launch the screen. This pops the next
		// recorded start-for-result, so each call consumes exactly one start.
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertNotNull("nothing started for a result", started);
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		// Building from the recorded intent gives the picker the extras the caller sent. setup
		// runs it through create, start and resume before it is used.
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	/** Hands the finished picker's result back to the screen that started it. */
	static void answer(Activity caller, Activity picker) {
		// A result is read only once the picker has finished. This assertion catches a picker that
		// refused the input and stayed open.
		assertTrue(picker.isFinishing());
		// Passing the picker's own launch intent lets the shadow match it to the pending request.
		// The caller's onActivityResult then gets the request code it started with.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	/** The profile row whose key is the given text. */
	static View row(ProfileFillActivity fill, int keyId) {
		ViewGroup rows = (ViewGroup) fill.findViewById(R.id.profile_fill_sub_layout);
		String key = fill.getString(keyId);
		// Only direct children of the rows container are scanned. When no key matches the result
		// is null, which openFromMeTab polls on until the rows exist.
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (key.equals(((TextView) row.findViewById(R.id.profile_option_key)).getText().toString())) {
				return row;
			}
		}
		return null;
	}

	static String value(ProfileFillActivity fill, int keyId) {
		// Calling findViewById on a null row throws, so this is used only once the row's presence
		// has been established.
		return ((TextView) row(fill, keyId).findViewById(R.id.profile_option_value)).getText().toString();
	}

	/** Clicks the row of the address list that shows the name. */
	static void choose(Activity picker, int listId, String name) {
		ListView list = (ListView) picker.findViewById(listId);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The adapter item itself is compared with the name. This therefore works only for
			// lists whose items are the displayed strings.
			if (name.equals(adapter.getItem(i))) {
				// A freshly inflated row view is clicked instead of going through the list. This
				// depends on the row carrying its own click listener.
				assertTrue(adapter.getView(i, null, list).performClick());
				return;
			}
		}
		throw new AssertionError(name + " is not offered");
	}

	/** Picks the item of the list whose row shows the name. */
	static void pickNamed(ListView list, String name) {
		// Unlike choose, the name is matched against any text in the row's view tree. The list's
		// item-click listener then fires with the adapter's item id, which suits adapters whose
		// items are objects.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (textsOf(row).contains(name)) {
				assertTrue(list.performItemClick(row, i, list.getAdapter().getItemId(i)));
				return;
			}
		}
		throw new AssertionError(name + " is not offered");
	}

	/**
	 * Texts are collected depth-first. Views that are neither TextView nor ViewGroup add nothing,
	 * so a row without any text never matches.
	 */
	private static java.util.List<String> textsOf(View row) {
		java.util.List<String> texts = new java.util.ArrayList<String>();
		if (row instanceof TextView) {
			texts.add(((TextView) row).getText().toString());
		} else if (row instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
				texts.addAll(textsOf(((ViewGroup) row).getChildAt(i)));
			}
		}
		return texts;
	}

	static ProfileFillActivity openFromMeTab(HomeTabActivity tabs) {
		assertTrue(tabs.findViewById(R.id.pi_user_profile).performClick());
		// The profile rows are filled after the screen opens, so the nickname row is awaited
		// before the screen is handed back.
		ProfileFillActivity fill = next(ProfileFillActivity.class);
		waitUntil("the profile rows", () -> row(fill, R.string.nickname) != null);
		return fill;
	}

	@Test
	public void changeNicknameAndCityAndSeeThemOnTheHomepage() {
		long frank = server.addUser("frank@163.com", "secret123", "Frank");
		HomeTabActivity tabs = signIn("frank@163.com", "secret123");
		ProfileFillActivity fill = openFromMeTab(tabs);
		// The nickname arrives from the server after the rows exist, so its value is polled
		// separately.
		waitUntil("Frank's nickname", () -> "Frank".equals(value(fill, R.string.nickname)));

		assertTrue(row(fill, R.string.nickname).performClick());
		ModifyNicknameActivity nickname = pickerOf(fill, ModifyNicknameActivity.class);
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText("Frankie");
		assertTrue(nickname.findViewById(R.id.action_bar_ok).performClick());
		// The row changes only after the result is handed back, and even then it updates
		// asynchronously.
		answer(fill, nickname);
		waitUntil("the new nickname", () -> "Frankie".equals(value(fill, R.string.nickname)));

		assertTrue(row(fill, R.string.location).performClick());
		SelectProvinceActivity province = pickerOf(fill, SelectProvinceActivity.class);
		// The province screen starts the city screen itself. The city picker is therefore taken
		// from the province screen's starts, not from the fill screen's.
		choose(province, R.id.province_list, "广东省");
		SelectCityActivity city = pickerOf(province, SelectCityActivity.class);
		choose(city, R.id.city_list, "广州市");
		// Innermost first: the city result reaches the province screen, which finishes, and only
		// then can its own result be handed to the fill screen.
		answer(province, city);
		answer(fill, province);
		// The row shows the short form "广东广州", while the homepage below shows "广东省广州市" for the
		// same choice.
		waitUntil("the new city", () -> "广东广州".equals(value(fill, R.string.location)));

		assertTrue(row(fill, R.string.select_university).performClick());
		SelectUniversityActivity university = pickerOf(fill, SelectUniversityActivity.class);
		pickNamed((ListView) university.findViewById(R.id.university_list), "浙江大学");
		SelectCollegeActivity college = pickerOf(university, SelectCollegeActivity.class);
		pickNamed((ListView) college.findViewById(R.id.college_list), "管理学院");
		answer(university, college);
		answer(fill, university);
		// Both rows come from one result, so waiting on the college row is enough before checking
		// the university row directly.
		waitUntil("the new college", () -> "管理学院".equals(value(fill, R.string.select_college)));
		assertEquals("浙江大学", value(fill, R.string.select_university));

		fill.finish();
		// The homepage is opened by user id and found by the new nickname, which shows that all
		// three edits reached the server.
		tabs.helper.openPersonHome(frank);
		PersonHomeActivity home = PersonHomeTest.homeOf("Frankie");
		assertEquals("广东省广州市", ((TextView) home.findViewById(R.id.city)).getText().toString());
		assertEquals("浙江大学", ((TextView) home.findViewById(R.id.university)).getText().toString());
		assertEquals("管理学院", ((TextView) home.findViewById(R.id.major)).getText().toString());
	}

	@Test
	public void aBlankOrTooLongNicknameIsRefused() {
		server.addUser("gina@163.com", "secret123", "Gina");
		HomeTabActivity tabs = signIn("gina@163.com", "secret123");
		ProfileFillActivity fill = openFromMeTab(tabs);
		waitUntil("Gina's nickname", () -> "Gina".equals(value(fill, R.string.nickname)));

		assertTrue(row(fill, R.string.nickname).performClick());
		ModifyNicknameActivity nickname = pickerOf(fill, ModifyNicknameActivity.class);
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText("   ");
		View save = nickname.findViewById(R.id.action_bar_ok);
		// Blank input keeps the save button disabled. The forced tap must neither close the screen
		// nor change the nickname the server returns.
		assertFalse(save.isEnabled());
		PersonHomeTest.tap(save);
		assertFalse(nickname.isFinishing());
		assertTrue(server.call("gina@163.com", "/xhr/user/getUser.do").contains("\"Gina\""));
		// 20 letters fit, 21 do not; a Chinese character counts as two
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText("abcdefghijklmnopqrstu");
		PersonHomeTest.tap(save);
		assertEquals(nickname.getString(R.string.hint_input_nickname_too_long), ShadowToast.getTextOfLatestToast());
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText("吉娜吉娜吉娜吉娜吉娜吉");
		PersonHomeTest.tap(save);
		assertFalse(nickname.isFinishing());
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText("abcdefghijklmnopqrst");
		PersonHomeTest.tap(save);
		assertTrue(nickname.isFinishing());
	}

	@Test
	public void aGalleryPictureBecomesTheNewPortrait() throws Exception {
		server.addUser("hugo@163.com", "secret123", "Hugo");
		HomeTabActivity tabs = signIn("hugo@163.com", "secret123");
		ProfileFillActivity fill = openFromMeTab(tabs);
		// The portrait URL is built from the signed-in user's email hash. A 404 before any upload
		// makes the later 200 proof that the upload happened.
		String portraitUrl = UserPortraitUtil.buildPortraitUrl(ImageSize.L, UserSession.getUser().getEmailMd5());
		assertEquals(404, ((HttpURLConnection) new URL(portraitUrl).openConnection()).getResponseCode());

		assertTrue(fill.findViewById(R.id.profile_portrait_rl).performClick());
		ListView choices = (ListView) fill.dialog.findViewById(R.id.item_list);
		// Index 1 of the portrait dialog's list starts an ACTION_PICK intent, which the test
		// answers by hand instead of building a screen.
		choices.performItemClick(choices.getChildAt(1), 1, 1);
		Intent gallery = shadowOf(fill).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File photo = ProfileCompleteTest.picture(new File(System.getProperty("java.io.tmpdir"), "people9-gallery/1.png"));
		// The gallery's answer is a file URI pointing at a picture written to the temp directory.
		shadowOf(fill).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The fill screen then starts the crop screen for a result. Confirming the crop and
		// answering it triggers the upload.
		ActivityImageDragZoom crop = pickerOf(fill, ActivityImageDragZoom.class);
		assertTrue(crop.findViewById(R.id.action_bar_create_event).performClick());
		answer(fill, crop);
		// The server is polled until it serves the portrait.
		waitUntil("the uploaded portrait", () -> ((HttpURLConnection) new URL(portraitUrl).openConnection())
				.getResponseCode() == 200);
	}
}
