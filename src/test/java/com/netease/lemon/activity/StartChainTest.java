/*
 * Launches LaunchActivity twice with no account: the first launch must lead to IntroduceActivity
 * and the second to WelcomeActivity.
 */
package com.netease.lemon.activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.netease.lemon.JobTest;

public class StartChainTest extends JobTest {

	@Test
	public void aLaterStartWithoutAnAccountShowsWelcomeNotTheIntro() {
		Robolectric.buildActivity(LaunchActivity.class).setup();
		next(IntroduceActivity.class);
		Robolectric.buildActivity(LaunchActivity.class).setup();
		next(WelcomeActivity.class);
	}
}
