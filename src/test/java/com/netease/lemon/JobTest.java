package com.netease.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.netease.lemon.activity.HomeTabActivity;
import com.netease.lemon.activity.LaunchActivity;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.storage.account.UserSession;

import standin.StandInServer;

/**
 * Base of the job tests: the stand-in back end runs on this machine (the run maps the app's hosts
 * to it), the location stand-in answers with a fix in Hangzhou, and the helpers below drive the
 * screens as Android and a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	protected static StandInServer server;

	@BeforeClass
	public static void startBackEnd() throws Exception {
		StandInServer.trustInJvm();
		// The JVM of the previous test class may still be closing its back end on the same ports.
		long end = System.currentTimeMillis() + 120000;
		while (server == null) {
			StandInServer starting = new StandInServer();
			try {
				server = starting.start();
			} catch (BindException e) {
				starting.stop();
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
		System.setProperty("lemon.location.lat", "30.27");
		System.setProperty("lemon.location.lng", "120.15");
		System.setProperty("lemon.location.province", "浙江省");
		System.setProperty("lemon.location.city", "杭州市");
	}

	@AfterClass
	public static void stopBackEnd() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Runs the main looper, letting the app's clock go forward, until the condition holds; the app's
	 * requests run on their own threads and post their results to the main looper.
	 */
	protected static void waitUntil(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 60000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(5);
			}
		} catch (Exception e) {
			throw new AssertionError(what, e);
		}
		fail("timed out waiting for " + what);
	}

	/** The next activity that the app started, created and resumed as Android does. */
	protected static <T extends Activity> T next(Class<T> type) {
		final Intent[] started = new Intent[1];
		waitUntil("a started activity", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		assertNotNull(started[0].getComponent());
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/**
	 * Saves the account as the login screen does and starts the app: the start chain logs in and
	 * opens the home screen.
	 */
	protected static HomeTabActivity signIn(String email, String password) {
		Credential credential = new Credential();
		credential.setUsername(email);
		credential.setPassword(password);
		UserSession.saveCredentials(credential);
		Robolectric.buildActivity(LaunchActivity.class).setup();
		return next(HomeTabActivity.class);
	}

	/** The texts that the screen shows. */
	protected static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The channel as the back end lists it for the user. */
	protected static JsonObject channel(String email, long id) {
		for (JsonElement e : new JsonParser().parse(server.call(email, "/xhr/channel/list.do")).getAsJsonObject()
				.getAsJsonArray("data")) {
			if (e.getAsJsonObject().get("id").getAsLong() == id) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError("no channel " + id);
	}

	/** Starts the screen from the given intent, as Android does. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Switches wifi and mobile data together and tells the app, as Android does. */
	protected static void setNetwork(boolean up) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detail = up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_MOBILE, 0, true, state));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
