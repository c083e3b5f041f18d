/*
 * Click handler that builds a new dialog from the activity's people dialog builder and shows it on
 * each click.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventShowDialogListener implements View.OnClickListener {
	final CreateEventActivity activity;

	CreateEventShowDialogListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.peopleDialog.create().show();
	}
}
