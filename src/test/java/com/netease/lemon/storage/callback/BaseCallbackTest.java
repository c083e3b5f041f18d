/*
 * Checks how BaseCallback.onError turns each kind of error into a toast. Robolectric records the
 * latest toast text, and the test compares it with the app's string resources.
 */
package com.netease.lemon.storage.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.netease.lemon.R;
import com.netease.lemon.exception.ErrorCodeException;
import com.netease.lemon.exception.ErrorException;
import com.netease.lemon.meta.StatusCode;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {

	/**
	 * Resolves the string through the Robolectric application, so the expected text follows the
	 * resource values rather than fixed copies.
	 */
	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void errorsMapToTheirToasts() {
		BaseCallback<Object> callback = new BaseCallback<Object>();
		// transport codes of HttpClientUtil and AbsParser: 2 is a timeout, the others the network
		callback.onError(new ErrorCodeException(2));
		assertEquals(text(R.string.server_timeout), ShadowToast.getTextOfLatestToast());
		callback.onError(new ErrorCodeException(0));
		assertEquals(text(R.string.network_not_accessable), ShadowToast.getTextOfLatestToast());
		callback.onError(new ErrorException(StatusCode.TOO_MUCH_TRY_416));
		assertEquals(text(R.string.msg_too_much_login), ShadowToast.getTextOfLatestToast());
		// Clearing the recorded toast here lets the null check below prove that the status-less
		// error showed nothing, and not just that the earlier toast was gone.
		ShadowToast.reset();
		// a login answered without a session carries no status: no toast, and no crash
		callback.onError(new ErrorException());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
