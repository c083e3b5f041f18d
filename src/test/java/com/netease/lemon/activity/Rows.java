package com.netease.lemon.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a user sees and touches in a list: a row by its text, and a row's context menu. */
final class Rows {

	private Rows() {
	}

	/** The shown row of the list whose view with the given id shows the text, or null. */
	static View showing(ViewGroup list, int id, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			View v = row.findViewById(id);
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE
					&& ((TextView) v).getText().toString().contains(text)) {
				return row;
			}
		}
		return null;
	}

	/** Long-presses the row and picks the first item of the context menu that opens. */
	static void pickFromContextMenu(View row) {
		ShadowAlertDialog.reset();
		row.performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a context menu", menu);
		shadowOf(menu).clickOnItem(0);
	}
}
