package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;
import com.netease.lemon.widget.FindBusinessView;

/**
 * The rules of the create form: leaving a filled form asks first and reports no event; a start in
 * the past is refused by the time picker; a rejected word keeps the form open for another try; a
 * movie takes its film and its cinema from the two searches; a picture taken off in the edit screen
 * is not sent.
 */
@Config(shadows = CreateEventTest.FileUriImageView.class)
public class CreateEventRulesTest extends JobTest {

	@Test
	public void abandonPastStartRejectedWordAndMovieWithCinema() throws Exception {
		server.addUser("fan@163.com", "secret1", "Fan");
		server.addRejectedWord("禁词");
		HomeTabActivity home = signIn("fan@163.com", "secret1");

		// a filled form asks before it is left, and the type screen closes with no event
		home.findViewById(R.id.action_bar_new_event).performClick();
		EventTypeActivity types = next(EventTypeActivity.class);
		types.findViewById(R.id.event_type_4).performClick();
		CreateEventActivity form = next(CreateEventActivity.class);
		((EditText) form.findViewById(R.id.title)).setText("随便走走");
		form.onBackPressed();
		assertFalse(form.isFinishing());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("the form closed", form::isFinishing);
		answer(types, form);
		assertTrue(types.isFinishing());
		String toast = ShadowToast.getTextOfLatestToast();
		answer(home, types);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());

		home.findViewById(R.id.action_bar_new_event).performClick();
		types = next(EventTypeActivity.class);
		types.findViewById(R.id.event_type_2).performClick();
		CreateEventActivity movie = next(CreateEventActivity.class);
		((EditText) movie.findViewById(R.id.title)).setText("禁词观影");

		// the film, by search
		conditionRow(movie, 0).performClick();
		GetAddressActivity films = next(GetAddressActivity.class);
		pick(films, "远山", R.id.movie_name);
		answer(movie, films);
		assertEquals("远山来信", conditionText(movie, 0));

		// the cinema, by search in the located city
		conditionRow(movie, 1).performClick();
		GetAddressActivity cinemas = next(GetAddressActivity.class);
		pick(cinemas, "西湖", R.id.cinema_name);
		answer(movie, cinemas);
		assertEquals("西湖电影院 杭州市西湖区湖滨路12号", conditionText(movie, 1));

		// yesterday is refused, tomorrow taken
		conditionRow(movie, 2).performClick();
		SelectTimeActivity time = next(SelectTimeActivity.class);
		setStartDate(time, -1);
		time.findViewById(R.id.action_bar_ok).performClick();
		assertFalse(time.isFinishing());
		assertEquals(time.getString(R.string.no_earlier_than_now), ShadowToast.getTextOfLatestToast());
		setStartDate(time, 1);
		time.findViewById(R.id.action_bar_ok).performClick();
		answer(movie, time);

		conditionRow(movie, 3).performClick();
		pickItem(1);

		// a picture added and taken off again: the event is sent without it
		movie.findViewById(R.id.add_image_container).performClick();
		pickItem(1);
		Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(movie).receiveResult(gallery, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(CreateEventTest.picture())));
		ActivityImageDragZoom crop = next(ActivityImageDragZoom.class);
		crop.findViewById(R.id.action_bar_create_event).performClick();
		answer(movie, crop);
		waitUntil("the image upload", () -> movie.imagePath != null);
		movie.findViewById(R.id.edit_image).performClick();
		EditImageActivity edit = next(EditImageActivity.class);
		assertTrue(((android.widget.ImageView) edit.findViewById(R.id.image)).getDrawable() != null);
		edit.findViewById(R.id.action_bar_remove).performClick();
		answer(movie, edit);
		assertEquals(View.VISIBLE, movie.findViewById(R.id.add_image_container).getVisibility());
		assertEquals(View.GONE, movie.findViewById(R.id.edit_image).getVisibility());

		// the rejected word: a toast, and the form can be sent again
		assertTrue(movie.submitButton.isEnabled());
		movie.submitButton.performClick();
		waitUntil("the refusal", () -> movie.getString(R.string.keyword_reject).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(movie.submitButton.isEnabled());
		assertFalse(movie.isFinishing());

		((EditText) movie.findViewById(R.id.title)).setText("一起观影");
		movie.submitButton.performClick();
		waitUntil("the event saved", movie::isFinishing);
		String saved = server.call("fan@163.com", "/xhr/calendar/myEvents.do", "userId",
				String.valueOf(server.userId("fan@163.com")));
		assertTrue(saved, saved.contains("一起观影") && saved.contains("远山来信") && saved.contains("西湖电影院")
				&& saved.contains("杭州市西湖区湖滨路12号") && saved.contains("\\\"payment\\\":\\\"aa\\\"")
				&& !saved.contains("imgs"));
		assertFalse(saved, saved.contains("随便走走"));
	}

	/** Searches, takes the first result and confirms. */
	static void pick(GetAddressActivity screen, String keyword, int nameId) {
		FindBusinessView search = (FindBusinessView) screen.findViewById(R.id.find_business_view);
		search.getEditText().setText(keyword);
		ListView results = search.getListView();
		waitUntil("search results", () -> results.getAdapter().getCount() > 0);
		View first = results.getAdapter().getView(0, null, results);
		assertTrue(first.findViewById(nameId) != null);
		results.performItemClick(first, 0, 0);
		screen.findViewById(R.id.action_bar_ok).performClick();
	}

	static void setStartDate(SelectTimeActivity time, int days) {
		time.findViewById(R.id.startDate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(String.format("%tF", day), ((TextView) time.findViewById(R.id.startDate)).getText().toString());
	}
}
