/*
 * Shows a crash toast from a background thread, which needs its own Looper prepared and looping
 * for Toast to display.
 */
package com.netease.lemon.app;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	final CrashHandler host;

	CrashToastThread(CrashHandler crashhandler) {
		super();
		host = crashhandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(host.context, "哎呀，刚刚似乎出了点问题", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
