/*
 * Walks a first-time user through profile completion and checks what the server stored. The user
 * picks a portrait from the gallery or the camera and crops it. The user then fills in nickname,
 * sex, province and city, and university and college, and goes on through the channel suggestions
 * to home. The screen starts each picker, and answer hands the picker's result back to the caller
 * once it finishes. startUnregistered saves credentials and starts LaunchActivity, so the app
 * reaches the profile screen by itself.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.storage.account.UserSession;

public class ProfileCompleteTest extends JobTest {

	/** The picker's answer goes back to the screen that started it, as Android passes it. */
	static void answer(Activity caller, Activity picker) {
		// Waits for the picker to finish, so its result code and data are final before they are
		// passed on.
		waitUntil("the answer of " + picker.getClass().getSimpleName(), () -> picker.isFinishing());
		// The picker's start intent is what receiveResult matches against the request the caller
		// made, so the caller's onActivityResult gets its own request code.
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
	}

	static void pick(ListView list, int position) {
		// The row view is made fresh from the adapter, and the position is also given as the item
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Taps the row of an address list (province or city) that names the place. */
	static void clickAddress(ListView list, String place) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Matches the adapter's item, not the row's text, so the place must equal the item
			// exactly, suffix included, as in 浙江省.
			if (place.equals(list.getAdapter().getItem(i))) {
				assertTrue(list.getAdapter().getView(i, null, list).performClick());
				return;
			}
		}
		// Reached only when no item equals the place.
		throw new AssertionError(place + " is not listed");
	}

	/** A picture as a gallery or camera app leaves it. */
	static File picture(File file) throws Exception {
		// A 400×300 RGB image with one pixel set to 0xff0000 at (10, 10), written as PNG.
		BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		image.setRGB(10, 10, 0xff0000);
		// Creates the parent folders, without which ImageIO.write cannot open the file.
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Starts the app with the saved account of a user who has not filled the profile yet. */
	static ProfileCompleteActivity startUnregistered(String email, String password) {
		// The account is added with no third value, so its profile is unfilled and launch leads to
		// ProfileCompleteActivity.
		server.addAccount(email, password, null);
		Credential credential = new Credential();
		credential.setUsername(email);
		credential.setPassword(password);
		// Saved before LaunchActivity runs, so launch finds a stored account.
		UserSession.saveCredentials(credential);
		Robolectric.buildActivity(LaunchActivity.class).setup();
		return next(ProfileCompleteActivity.class);
	}

	static String value(ProfileCompleteActivity profile, int row) {
		// Rows are children of profile_complete_layout by index: 0 nickname, 1 sex, 2 location, 3
		// university, 4 college.
		View option = ((ViewGroup) profile.findViewById(R.id.profile_complete_layout)).getChildAt(row);
		return ((TextView) option.findViewById(R.id.profile_option_value)).getText().toString();
	}

	static void openRow(ProfileCompleteActivity profile, int row) {
		assertTrue(((ViewGroup) profile.findViewById(R.id.profile_complete_layout)).getChildAt(row).performClick());
	}

	@Test
	public void anUnregisteredUserCompletesTheProfileAndReachesHome() throws Exception {
		ProfileCompleteActivity profile = startUnregistered("tang@163.com", "secret1");
		View nextButton = profile.findViewById(R.id.action_bar_ok);
		// The next button starts disabled; here it becomes enabled only after the portrait upload.
		assertFalse(nextButton.isEnabled());
		// The location row already reads 浙江杭州 before any choice.
		assertEquals("浙江杭州", value(profile, 2));

		// portrait: a gallery picture, cropped
		assertTrue(profile.findViewById(R.id.profile_portrait_iv).performClick());
		assertTrue(profile.dialog.isShowing());
		// Item 1 of the portrait dialog starts a gallery pick (ACTION_PICK); item 0 starts the
		// camera, as the other test shows.
		pick((ListView) profile.dialog.findViewById(R.id.item_list), 1);
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File photo = picture(new File(System.getProperty("java.io.tmpdir"), "start7-gallery/1.png"));
		// The gallery's answer is fed back by hand, with the picture's file uri as its data.
		shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ActivityImageDragZoom crop = next(ActivityImageDragZoom.class);
		// The crop screen's confirm button has the action_bar_create_event id.
		assertTrue(crop.findViewById(R.id.action_bar_create_event).performClick());
		answer(profile, crop);

		openRow(profile, 0);
		ModifyNicknameActivity nickname = next(ModifyNicknameActivity.class);
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText("小唐");
		assertTrue(nickname.findViewById(R.id.action_bar_ok).performClick());
		answer(profile, nickname);
		assertEquals("小唐", value(profile, 0));

		openRow(profile, 1);
		SelectSexActivity sex = next(SelectSexActivity.class);
		assertTrue(sex.findViewById(R.id.sex_female_layout).performClick());
		answer(profile, sex);

		openRow(profile, 2);
		SelectProvinceActivity province = next(SelectProvinceActivity.class);
		clickAddress((ListView) province.findViewById(R.id.province_list), "浙江省");
		SelectCityActivity city = next(SelectCityActivity.class);
		clickAddress((ListView) city.findViewById(R.id.city_list), "宁波市");
		// The city picker answers the province picker first, and only then does the province
		// picker answer the profile screen.
		answer(province, city);
		answer(profile, province);
		assertEquals("浙江宁波", value(profile, 2));

		openRow(profile, 3);
		SelectUniversityActivity university = next(SelectUniversityActivity.class);
		pick((ListView) university.findViewById(R.id.university_list), 0);
		SelectCollegeActivity college = next(SelectCollegeActivity.class);
		pick((ListView) college.findViewById(R.id.college_list), 0);
		answer(university, college);
		answer(profile, university);
		// Picking item 0 in both lists fills two rows, the university and its college.
		assertEquals("浙江大学", value(profile, 3));
		assertEquals("计算机科学与技术学院", value(profile, 4));

		// The button becomes enabled later, so it is polled.
		waitUntil("the portrait upload", () -> nextButton.isEnabled());
		assertTrue(nextButton.performClick());
		SuggestFollowChannelActivity channels = next(SuggestFollowChannelActivity.class);
		assertTrue(channels.findViewById(R.id.action_bar_ok).performClick());
		next(HomeTabActivity.class);
		// The stored user must be registered, with nickname 小唐, cityId 330200 for 宁波市, collegeId
		// 330101 and male false for the female choice; the whole text is the failure message.
		String saved = server.call("tang@163.com", "/xhr/user/getUser.do");
		assertTrue(saved, saved.contains("\"registered\":true") && saved.contains("\"nickName\":\"小唐\"")
				&& saved.contains("\"cityId\":330200") && saved.contains("\"collegeId\":330101") && saved.contains("\"male\":false"));
	}

	@Test
	public void aCameraPictureIsCroppedAndBecomesThePortrait() throws Exception {
		ProfileCompleteActivity profile = startUnregistered("feng@163.com", "secret1");
		assertTrue(profile.findViewById(R.id.profile_portrait_iv).performClick());
		pick((ListView) profile.dialog.findViewById(R.id.item_list), 0);
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// the camera app writes the shot where it was told and answers without data
		File shot = picture(new File(System.getProperty("java.io.tmpdir"), "start7-camera/1.png"));
		OutputStream out = profile.getContentResolver().openOutputStream(
				(Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		Files.copy(shot.toPath(), out);
		out.close();
		// RESULT_OK with no data intent, so the app must read the picture from the uri it
		// supplied.
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		ActivityImageDragZoom crop = next(ActivityImageDragZoom.class);
		assertTrue(crop.findViewById(R.id.action_bar_create_event).performClick());
		answer(profile, crop);
		// The wait ends when the upload hint reads the hint_modify_portrait text.
		waitUntil("the uploaded portrait", () -> profile.getString(R.string.hint_modify_portrait)
				.equals(profile.uploadHint.getText().toString()));
	}
}
