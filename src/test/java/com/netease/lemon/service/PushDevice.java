package com.netease.lemon.service;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.netease.pushservice.core.PushMessageService_V2;

/**
 * Android's part of the push service under Robolectric, which neither creates a started service
 * nor connects a bound one: install() makes the service and lets the app's bindService reach it;
 * runStarts() hands it the start commands the app sent (PushServiceManager → ServiceManager.startService2).
 */
public final class PushDevice {

	private static ServiceController<PushMessageService_V2> controller;
	private static int startId;

	private PushDevice() {
	}

	/** Before the app starts: the service exists and binding to it connects. */
	public static void install() {
		Application app = RuntimeEnvironment.getApplication();
		controller = Robolectric.buildService(PushMessageService_V2.class).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PushMessageService_V2.class),
				controller.get().onBind(null));
	}

	/** Runs the start commands the app has sent to the push service since the last call. */
	public static void runStarts() {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent : shadowOf(app).getAllStartedServices()) {
			if (intent.getComponent() != null
					&& PushMessageService_V2.class.getName().equals(intent.getComponent().getClassName())) {
				controller.withIntent(intent).startCommand(0, ++startId);
			}
		}
		shadowOf(app).clearStartedServices();
	}
}
