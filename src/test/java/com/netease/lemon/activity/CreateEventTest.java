/*
 * Walks one dinner event from the home screen's new-event button through the type screen and the
 * create form. Each of the time, place, fee and image conditions is filled through its own screen,
 * and each screen's result is handed back to the form. After the submit, the form's result and
 * then the type screen's are passed down so home shows the success toast, and the saved event is
 * checked on the server and in the nearby list. picture writes the PNG fed in as the gallery
 * result, FileUriImageView lets the form preview a file Uri in the test runtime, and lastStar
 * reads which drawable a grade view's fifth star uses.
 */
package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.widget.FindBusinessView;

/**
 * Job 18-21: a dinner is created from the home screen with a picked time, a restaurant found by
 * search and a cropped image, and then shows in the nearby list.
 */
@Config(shadows = CreateEventTest.FileUriImageView.class)
public class CreateEventTest extends JobTest {

	@Test
	public void createDinnerWithTimePlaceAndImage() throws Exception {
		server.addUser("cook@163.com", "secret1", "Cook");
		HomeTabActivity home = signIn("cook@163.com", "secret1");

		home.findViewById(R.id.action_bar_new_event).performClick();
		EventTypeActivity types = next(EventTypeActivity.class);
		types.findViewById(R.id.event_type_1).performClick();
		CreateEventActivity form = next(CreateEventActivity.class);
		((EditText) form.findViewById(R.id.title)).setText("湖边晚饭");

		// time: tomorrow's date from the date picker
		conditionRow(form, 1).performClick();
		SelectTimeActivity time = next(SelectTimeActivity.class);
		time.findViewById(R.id.startDate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Tomorrow is taken from the current clock, so the start is never in the past whatever day
		// the test runs; Calendar.MONTH is zero based, as updateDate also expects.
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		date.updateDate(tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH),
				tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		// Confirming finishes the time screen; its result is handed back to the form by answer.
		time.findViewById(R.id.action_bar_ok).performClick();
		answer(form, time);

		// place: a restaurant found by search
		conditionRow(form, 0).performClick();
		GetAddressActivity address = next(GetAddressActivity.class);
		FindBusinessView search = (FindBusinessView) address.findViewById(R.id.find_business_view);
		search.getEditText().setText("湖畔");
		ListView results = search.getListView();
		waitUntil("restaurant results", () -> results.getAdapter().getCount() > 0);
		// The first result row is built straight from the adapter rather than found among the
		// list's shown children.
		View row = results.getAdapter().getView(0, null, results);
		assertEquals("湖畔小馆", ((TextView) row.findViewById(R.id.restaurant_name)).getText().toString());
		// its 4.5 rating shows four and a half stars, in the list and on the picked card
		assertEquals(R.drawable.ic_grade_zero, lastStar(row.findViewById(R.id.restaurant_grade)));
		// Clicking the row selects the restaurant, which fills the picked card whose grade is
		// checked next.
		results.performItemClick(row, 0, 0);
		assertEquals(R.drawable.ic_grade_zero, lastStar(address.findViewById(R.id.selected_grade)));
		address.findViewById(R.id.action_bar_ok).performClick();
		answer(form, address);
		assertEquals("湖畔小馆 杭州市西湖区北山街31号", conditionText(form, 0));

		// fee: the first choice
		conditionRow(form, 2).performClick();
		// The first fee option is taken.
		pickItem(0);

		// image: from the gallery, cropped, uploaded
		form.findViewById(R.id.add_image_container).performClick();
		// The image source at index 1 starts a gallery pick; the started intent is checked to be
		// ACTION_PICK.
		pickItem(1);
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Hands the form the gallery result with the temporary picture's file Uri, after which the
		// crop screen opens.
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
		ActivityImageDragZoom crop = next(ActivityImageDragZoom.class);
		crop.findViewById(R.id.action_bar_create_event).performClick();
		answer(form, crop);
		// The form's imagePath being set stands for the finished upload here; after it, the edit
		// image button must be visible.
		waitUntil("the image upload", () -> form.imagePath != null);
		assertEquals(View.VISIBLE, form.findViewById(R.id.edit_image).getVisibility());

		assertTrue(form.submitButton.isEnabled());
		form.submitButton.performClick();
		// A successful save finishes the form, and the results of the form and the type screen are
		// then delivered down the stack so home can show the success toast.
		waitUntil("the event saved", () -> form.isFinishing());
		answer(types, form);
		assertTrue(types.isFinishing());
		answer(home, types);
		assertEquals(home.getString(R.string.create_event_success), ShadowToast.getTextOfLatestToast());

		String saved = server.call("cook@163.com", "/xhr/calendar/myEvents.do", "userId",
				String.valueOf(server.userId("cook@163.com")));
		assertTrue(saved, saved.contains("湖边晚饭"));
		assertTrue(saved, saved.contains("湖畔小馆"));
		// The quotes appear escaped because the event comes back as a JSON string inside the
		// response; an imgs array starting with http shows the uploaded image's URL was saved.
		assertTrue(saved, saved.contains("\\\"imgs\\\":[\\\"http"));

		ListView nearby = nearbyList(home);
		waitUntil("the event in the nearby list", () -> findRow(nearby, "湖边晚饭") != null);
	}

	/**
	 * Writes a 400 by 300 PNG of one flat colour to a temp file; PNG is lossless, so the quality
	 * of 100 has no effect.
	 */
	static File picture() throws Exception {
		File file = File.createTempFile("pick", ".png");
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 120, 40));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * The test runtime's ImageDecoder cannot open a file descriptor, which ImageView.setImageURI
	 * needs for a file Uri (the form's preview of the cropped picture); here it decodes the file.
	 */
	@Implements(android.widget.ImageView.class)
	public static class FileUriImageView extends org.robolectric.shadows.ShadowView {
		@RealObject
		android.widget.ImageView real;

		@Implementation
		public void setImageURI(Uri uri) {
			// Decodes from uri.getPath, so only file Uris give a picture here; a null Uri clears
			// the image.
			real.setImageBitmap(uri == null ? null : android.graphics.BitmapFactory.decodeFile(uri.getPath()));
		}
	}

	private static int lastStar(View grade) {
		// Index 4 is the fifth star; the drawable's shadow reports which resource id it was
		// created from.
		return shadowOf(((ImageView) ((ViewGroup) grade).getChildAt(4)).getDrawable()).getCreatedFromResId();
	}
}
