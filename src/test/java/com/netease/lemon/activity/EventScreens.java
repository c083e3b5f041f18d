package com.netease.lemon.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;

/** What the event job tests do on the screens, as a user and Android would. */
final class EventScreens {

	private EventScreens() {
	}

	/** The share screen's button above the given label, as the user finds it. */
	static View shareButton(Activity share, String label) {
		java.util.ArrayList<View> labels = new java.util.ArrayList<View>();
		share.getWindow().getDecorView().findViewsWithText(labels, label, View.FIND_VIEWS_WITH_TEXT);
		assertTrue(label, labels.size() == 1);
		return ((android.view.ViewGroup) labels.get(0).getParent()).getChildAt(0);
	}

	/** Hands the result the finished screen set back to the screen that started it. */
	static void answer(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
	}

	/** The condition row at the given place in the create form (each row follows a divider line). */
	static View conditionRow(CreateEventActivity form, int index) {
		return ((android.view.ViewGroup) form.findViewById(R.id.event_condition_container)).getChildAt(index * 2 + 1);
	}

	static String conditionText(CreateEventActivity form, int index) {
		return ((com.netease.lemon.widget.EventConditionView) conditionRow(form, index)).getContent().toString();
	}

	/** Clicks an item of the list dialog that is showing. */
	static void pickItem(int position) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView items = (ListView) dialog.findViewById(R.id.item_list);
		items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
	}

	/** The home screen's nearby list. */
	static ListView nearbyList(HomeTabActivity home) {
		return (ListView) home.viewPager.getChildAt(0).findViewById(android.R.id.list);
	}

	/**
	 * A row of the list whose text view of the given id ends with the text (a reply shows its
	 * addressee first), or null.
	 */
	static View findRow(ListView list, int textId, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			TextView view = row == null ? null : (TextView) row.findViewById(textId);
			if (view != null && view.getText().toString().endsWith(text)) {
				return row;
			}
		}
		return null;
	}

	/** The laid-out row of the list whose text view of the given id ends with the text, or null. */
	static View shownRow(ListView list, int textId, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView view = (TextView) list.getChildAt(i).findViewById(textId);
			if (view != null && view.getText().toString().endsWith(text)) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Long-presses the row and takes the first item of the context menu that opens (delete). */
	static void deleteByMenu(View row) {
		assertTrue(row.performLongClick());
		ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
	}

	/** How many rows the list's own adapter holds (a pull-refresh list adds its header and footer). */
	static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * Uploads a picture to the back end as the app's image upload does (a multipart "file" part)
	 * and answers the URL it is served at.
	 */
	static String uploadPicture(String email, int color) throws java.io.IOException {
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(200, 150, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
		java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
				"http://rpc-test.example/xhr/upload/img.do?uid=" + email).openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "multipart/form-data; boundary=picture");
		try (java.io.OutputStream out = http.getOutputStream()) {
			out.write(("--picture\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.png\"\r\n"
					+ "Content-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			out.write(png.toByteArray());
			out.write("\r\n--picture--\r\n".getBytes("UTF-8"));
		}
		String answer = new String(http.getInputStream().readAllBytes(), "UTF-8");
		return new com.google.gson.JsonParser().parse(answer).getAsJsonObject().get("data").getAsString();
	}

	/** The user saves an event with a picture, as the create screen does; returns its id. */
	static long createEventWithPicture(standin.StandInServer server, String email, String subject, String picture) {
		return createEventWithPicture(server, email, subject, picture, "\"type\":\"custom\",\"defImage\":true");
	}

	/** The same, with the summary's other members given as JSON text. */
	static long createEventWithPicture(standin.StandInServer server, String email, String subject, String picture,
			String summary) {
		long start = System.currentTimeMillis() + 86400000L;
		com.google.gson.JsonObject event = new com.google.gson.JsonObject();
		event.addProperty("subject", subject);
		event.addProperty("location", "草坪");
		event.addProperty("geoId", 330100);
		event.addProperty("summary", "{\"imgs\":[\"" + picture + "\"]," + summary + "}");
		event.addProperty("startTime", start);
		event.addProperty("endTime", start + 7200000L);
		event.addProperty("visible", true);
		String answer = server.callWithBody(email, "/xhr/calendar/event/save.do", event.toString());
		return new com.google.gson.JsonParser().parse(answer).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
	}

	/** An event row of the list showing the given title, or null. */
	static View findRow(ListView list, String title) {
		return findRow(list, R.id.event_item_title, title);
	}
}
