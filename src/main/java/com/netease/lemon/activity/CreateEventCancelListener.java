/*
 * Dialog button handler that abandons event creation: it deletes any local image file, then
 * finishes the activity with RESULT_OK and an empty Intent.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CreateEventCancelListener implements DialogInterface.OnClickListener {
	final CreateEventActivity activity;

	CreateEventCancelListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.imageFile != null && activity.imageFile.exists())
			activity.imageFile.delete();
		// Unlike CreateEventSendCallback, no event_send_success extra is set, so that flag
		// separates a send from a cancel.
		Intent data = new Intent();
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
