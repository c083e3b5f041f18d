/*
 * Result callback for sending a new event. On success it deletes the local image file and finishes
 * with RESULT_OK and event_send_success set to true. On error it runs the base handling, adds a
 * toast for the KEYWORD_REJECT error code and re-enables the submit button.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class CreateEventSendCallback extends BaseCallback<EventVO> {
	final CreateEventActivity activity;

	CreateEventSendCallback(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EventVO event) {
		if (activity.imageFile != null && activity.imageFile.exists())
			activity.imageFile.delete();
		Intent data = new Intent();
		data.putExtra("event_send_success", true);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		if (e instanceof ApiException
				&& ((ApiException) e).getErrorCode().equals("KEYWORD_REJECT")) {
			ToastUtil.showToastResource(R.string.keyword_reject);
		}
		// This runs for every error, so the user can submit again after any failure.
		activity.submitButton.setEnabled(true);
	}
}
