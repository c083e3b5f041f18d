/*
 * Starts the app from its launch screen and checks that the intro pager leads to the welcome
 * screen.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.support.v4.view.ViewPager;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

public class FirstStartTest extends JobTest {

	@Test
	public void firstStartShowsTheIntroThenWelcome() {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		IntroduceActivity intro = next(IntroduceActivity.class);
		ViewPager pager = (ViewPager) intro.findViewById(R.id.view_pager);
		// Jumps straight to page index 3, the page that holds the finish button.
		pager.setCurrentItem(3);
		waitUntil("the last intro page", () -> pager.findViewById(R.id.finish) != null);
		// performClick returns true only if a click listener ran.
		assertTrue(pager.findViewById(R.id.finish).performClick());
		next(WelcomeActivity.class);
	}
}
