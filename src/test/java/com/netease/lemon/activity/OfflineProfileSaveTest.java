/*
 * Edits the profile with the network off and checks that the changes reach the server only once it
 * returns. Switching the network off and on again later must not resend them over a newer online
 * edit. The ProfileEditTest helpers walk the nickname and location pickers, and serverUser reads
 * the stored user back as text.
 */
package com.netease.lemon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.EditText;

import com.netease.lemon.JobTest;
import com.netease.lemon.R;

public class OfflineProfileSaveTest extends JobTest {

	/**
	 * Returns the getUser answer as raw text; the checks search it for quoted values.
	 */
	private static String serverUser(String email) {
		return server.call(email, "/xhr/user/getUser.do");
	}

	private static void changeNickname(ProfileFillActivity fill, String name) {
		// Opens the nickname picker from its row, types and confirms, then hands the picker's
		// result back to the fill screen.
		assertTrue(ProfileEditTest.row(fill, R.string.nickname).performClick());
		ModifyNicknameActivity nickname = ProfileEditTest.pickerOf(fill, ModifyNicknameActivity.class);
		((EditText) nickname.findViewById(R.id.pf_nickname_et)).setText(name);
		assertTrue(nickname.findViewById(R.id.action_bar_ok).performClick());
		ProfileEditTest.answer(fill, nickname);
	}

	@Test
	public void offlineChangesAreSentOnceWhenTheNetworkReturns() {
		server.addUser("lea@163.com", "secret123", "Lea");
		HomeTabActivity tabs = signIn("lea@163.com", "secret123");
		ProfileFillActivity fill = ProfileEditTest.openFromMeTab(tabs);
		waitUntil("Lea's nickname", () -> "Lea".equals(ProfileEditTest.value(fill, R.string.nickname)));

		setNetwork(false);
		changeNickname(fill, "Leah");
		// While offline the new value already shows on the screen.
		assertEquals("Leah", ProfileEditTest.value(fill, R.string.nickname));
		assertTrue(ProfileEditTest.row(fill, R.string.location).performClick());
		SelectProvinceActivity province = ProfileEditTest.pickerOf(fill, SelectProvinceActivity.class);
		ProfileEditTest.choose(province, R.id.province_list, "浙江省");
		SelectCityActivity city = ProfileEditTest.pickerOf(province, SelectCityActivity.class);
		ProfileEditTest.choose(city, R.id.city_list, "宁波市");
		ProfileEditTest.answer(province, city);
		ProfileEditTest.answer(fill, province);
		assertEquals("浙江宁波", ProfileEditTest.value(fill, R.string.location));
		// The server still holds the old nickname, so nothing was sent while offline.
		assertTrue(serverUser("lea@163.com").contains("\"Lea\""));

		setNetwork(true);
		// 330200 is the city id stored for 宁波市, as ProfileCompleteTest also asserts.
		waitUntil("the saved changes on the server", () -> serverUser("lea@163.com").contains("\"Leah\"")
				&& serverUser("lea@163.com").contains("330200"));

		// a later change made online is not overwritten when the network comes and goes again
		changeNickname(fill, "Lea Online");
		waitUntil("the online change", () -> serverUser("lea@163.com").contains("\"Lea Online\""));
		setNetwork(false);
		setNetwork(true);
		// A fixed 2 second wait, since the check is that nothing arrives, which no condition can
		// signal.
		long settled = System.currentTimeMillis() + 2000;
		waitUntil("any replay to be sent", () -> System.currentTimeMillis() > settled);
		// The server text is the failure message, so a failing run shows what was stored.
		assertTrue(serverUser("lea@163.com"), serverUser("lea@163.com").contains("\"Lea Online\""));
	}
}
