/*
 * Click handler that shows the activity's dialog, which must exist before the first click.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileCompleteShowDialogListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;

	ProfileCompleteShowDialogListener(ProfileCompleteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dialog.show();
	}

}
