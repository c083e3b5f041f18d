/*
 * AlertDialog subclass whose protected constructor only forwards context and theme.
 */
package com.netease.lemon.widget;

import android.app.AlertDialog;
import android.content.Context;

public class CustomAlertDialog extends AlertDialog {

	protected CustomAlertDialog(Context context, int theme) {
		super(context, theme);
	}
}
