/*
 * Checks which events the home screen's nearby tab lists. While the location is set, only the
 * event saved under that city's id shows. With the location properties cleared, another city's
 * event shows too. shows walks the view tree for a visible text, and the second test puts the
 * location properties back in finally.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.lemon.JobTest;
import com.netease.lemon.adapter.ViewPagerAdapter;
import com.netease.lemon.storage.account.UserSession;

public class NearbyTabTest extends JobTest {

	/** Whether a shown TextView under the view reads the text. */
	static boolean shows(View view, String text) {
		// isShown also looks at the parents, so text inside a hidden container does not count and
		// its children are not searched.
		if (!view.isShown()) {
			return false;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		// Depth-first over the children in order; the search stops at the first match.
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void theNearbyTabListsAnEventSavedNearTheLocatedCity() {
		// Events start an hour ahead (3600000 ms) and last two hours (7200000 ms), so both are
		// still upcoming when the list loads.
		long start = System.currentTimeMillis() + 3600000L;
		server.addUser("qiu@163.com", "secret1", "Qiu");
		// Two events under different city ids: only the first may appear, and the second shows
		// that the list is filtered.
		server.createEvent("qiu@163.com", "西湖边喝茶", "西湖", 330100, start, start + 7200000L);
		server.createEvent("qiu@163.com", "后海划船", "后海", 110100, start, start + 7200000L);
		server.addUser("yan@163.com", "secret1", "Yan");
		HomeTabActivity home = signIn("yan@163.com", "secret1");
		assertEquals(0, home.viewPager.getCurrentItem());
		View nearby = ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(0);
		waitUntil("the event in the nearby list", () -> shows(nearby, "西湖边喝茶"));
		// Asserted after the first event was found, so the list has loaded before the absence is
		// checked.
		assertFalse(shows(nearby, "后海划船"));
	}

	@Test
	public void withNoLocationFixAndNoCityOfItsOwnTheNearbyTabListsEveryCitysEvents() {
		long start = System.currentTimeMillis() + 3600000L;
		server.addUser("lin@163.com", "secret1", "Lin");
		server.createEvent("lin@163.com", "后海划船", "后海", 110100, start, start + 7200000L);
		server.addUser("tao@163.com", "secret1", "Tao");
		String[] fix = {"lat", "lng", "province", "city"};
		String[] kept = new String[fix.length];
		for (int i = 0; i < fix.length; i++) {
			// clearProperty returns the previous value, kept so finally can restore it.
			kept[i] = System.clearProperty("lemon.location." + fix[i]);
		}
		UserSession.resetSession(false);
		try {
			HomeTabActivity home = signIn("tao@163.com", "secret1");
			View nearby = ((ViewPagerAdapter) home.viewPager.getAdapter()).getView(0);
			waitUntil("the other city's event in the nearby list", () -> shows(nearby, "后海划船"));
		} finally {
			for (int i = 0; i < fix.length; i++) {
				System.setProperty("lemon.location." + fix[i], kept[i]);
			}
		}
	}
}
