package com.netease.lemon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.lemon.storage.async.TaskExecutor;

/**
 * The start command (README): starts the app as the Android host does, against the stand-in back
 * end that JobTest runs, and prints the screen it reaches and the texts that screen shows. The
 * host's part only: the Application of the manifest (Robolectric makes it), then the activity the
 * manifest names for MAIN/LAUNCHER, then every activity the app starts, until no new one comes.
 * Not a test of the normal run (its name matches no surefire include); run it with -Dtest=StartApp.
 */
public class StartApp extends JobTest {

	/** How long the app must stay quiet (no task running, no activity started) to count as settled. */
	private static final long SETTLE_MS = 1500;
	/** The longest the app may keep working before the runner takes the screen it is on. */
	private static final long LIMIT_MS = 60000;

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
		assertEquals("LAUNCHER activities in the manifest", 1, found.size());
		launch.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		System.out.println("[start] application: " + app.getClass().getName());
		long t0 = System.currentTimeMillis();
		List<Activity> started = new ArrayList<Activity>();
		Intent intent = launch;
		while (intent != null) {
			System.out.println("[start] at " + (System.currentTimeMillis() - t0) + " ms: " + intent.getComponent().getClassName());
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			started.add(Robolectric.buildActivity(type, intent).setup().get());
			intent = nextStarted(app);
		}

		Activity screen = null;
		for (Activity a : started) {
			if (!a.isFinishing()) {
				screen = a;
			}
		}
		if (screen == null) {
			System.out.println("[start] every activity finished");
			return;
		}
		System.out.println("[start] screen: " + screen.getClass().getName());
		List<String> texts = new ArrayList<String>();
		collectTexts(screen.getWindow().getDecorView(), texts);
		for (String text : texts) {
			System.out.println("[start]   " + text);
		}
	}

	/**
	 * The next activity the app starts, running the main looper (with the app's clock going
	 * forward) meanwhile; null once the app has been quiet for SETTLE_MS: none of its background
	 * requests running and no activity started.
	 */
	private static Intent nextStarted(Application app) throws Exception {
		long limit = System.currentTimeMillis() + LIMIT_MS;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < limit) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
			if (appTasksRunning()) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > SETTLE_MS) {
				return null;
			}
			Thread.sleep(5);
		}
		System.out.println("[start] still working after " + LIMIT_MS / 1000 + " s");
		return null;
	}

	/** Whether the app's request pool (storage/async/TaskExecutor) has a task queued or running. */
	private static boolean appTasksRunning() throws Exception {
		Field field = TaskExecutor.class.getDeclaredField("executor");
		field.setAccessible(true);
		ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
		return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
	}

	/** The texts of the shown TextViews (Buttons included) that lie on the screen, in tree order. */
	private static void collectTexts(View view, List<String> texts) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add((view instanceof android.widget.Button ? "[button] " : "") + text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), texts);
			}
		}
	}
}
