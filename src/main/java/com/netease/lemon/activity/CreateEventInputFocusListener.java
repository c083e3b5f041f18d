/*
 * Click handler that moves focus into the detail edit box and asks the input method manager to
 * show the soft keyboard for it.
 */
package com.netease.lemon.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CreateEventInputFocusListener implements View.OnClickListener {
	final CreateEventActivity activity;

	CreateEventInputFocusListener(CreateEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Focus is requested first because showSoftInput acts on the view that should receive
		// input.
		activity.detailEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 得到InputMethodManager的实例
		imm.showSoftInput(activity.detailEdit, 0);
	}
}
