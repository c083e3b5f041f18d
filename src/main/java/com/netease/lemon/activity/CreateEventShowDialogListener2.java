/*
 * Click handler that builds a new dialog from the activity's picture dialog builder and shows it
 * on each click.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventShowDialogListener2 implements View.OnClickListener {
	final CreateEventActivity activity;

	CreateEventShowDialogListener2(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pictureDialog.create().show();
	}
}
