package com.netease.lemon.activity;

import static com.netease.lemon.activity.EventScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

/**
 * Jobs 10 and 11: the creator deletes one event from the edit menu of its row in the nearby list
 * and another from its detail page; both leave the list and the back end.
 */
public class DeleteEventTest extends JobTest {

	@Test
	public void deleteFromTheListMenuAndFromTheDetail() {
		server.addUser("host@163.com", "secret1", "Host");
		long start = System.currentTimeMillis() + 86400000L;
		server.createEvent("host@163.com", "旧书交换", "图书馆", 330100, start, start + 7200000L);
		server.createEvent("host@163.com", "夜爬宝石山", "宝石山", 330100, start, start + 7200000L);
		HomeTabActivity home = signIn("host@163.com", "secret1");
		ListView nearby = nearbyList(home);
		waitUntil("both events listed", () -> findRow(nearby, "旧书交换") != null && findRow(nearby, "夜爬宝石山") != null);

		// the row's edit menu: delete, confirm
		findRow(nearby, "旧书交换").findViewById(R.id.activity_edit).performClick();
		menuItem(0).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("the event gone from the list", () -> findRow(nearby, "旧书交换") == null);
		assertEquals(home.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());

		// the detail's action bar menu: delete, confirm; the detail closes and says so
		findRow(nearby, "夜爬宝石山").findViewById(R.id.event_body).performClick();
		EventDetailActivity detail = next(EventDetailActivity.class);
		waitUntil("the event loaded", () -> detail.commentManager != null);
		detail.findViewById(R.id.action_bar_person_filter).performClick();
		menuItem(0).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("the detail closed", detail::isFinishing);
		assertTrue(shadowOf(detail).getResultIntent().getBooleanExtra("com.netease.lemon.event_removed", false));
		answer(home, detail);
		waitUntil("that event gone from the list", () -> findRow(nearby, "夜爬宝石山") == null);

		String left = server.call("host@163.com", "/xhr/calendar/myEvents.do", "userId",
				String.valueOf(server.userId("host@163.com")));
		assertFalse(left, left.contains("旧书交换") || left.contains("夜爬宝石山"));
	}

	/** An item of the popup menu that is showing (delete comes first when offered). */
	static android.view.View menuItem(int index) {
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return ((ViewGroup) popup.getContentView()).getChildAt(index);
	}
}
