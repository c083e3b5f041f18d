package com.netease.lemon.service.statistic;

import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.statistic.SendStatisticRequestor;
import com.netease.lemon.util.UuidHelper;

import a.b.b;
import a.b.c;

import java.util.Map;

/**
 * Builds one payload from the common device fields plus every stored pair, and sends its string
 * form.
 */
public class StatisticInfoTransfer {
	private static final String uuid = UuidHelper.getUuid();
	private static final String marketType = LemonApplication.getLemonApp().getResources().getString(R.string.market_type);
	private static final boolean debugMode = LemonApplication.getLemonApp().getResources().getBoolean(R.bool.debug);
		
	/**
	 * Only String and Integer values are copied into the payload. Values of other types are
	 * dropped.
	 */
	public static void transfer(Map<String,?> map, Callback<Boolean> callback) {
		c obj = new c();
		try {
			addCommonInfo(obj);
			for (String key: map.keySet()) {
				Object value = map.get(key);
				if (value instanceof String) {
					obj.a(key, (Object) value.toString());
				}
				else if (value instanceof Integer) {
					obj.b(key, Integer.parseInt(value.toString()));
				}
			}
			SendStatisticRequestor.requestSendStatistic(obj.toString(), callback);
		} catch (b e) {
			Log.d("StatisticInfoTransfer", "", e);
		}
	}

	/**
	 * A failure adding one field is logged and the remaining common fields are skipped. The caller
	 * still goes on to add the stored pairs and send.
	 */
	private static void addCommonInfo(c obj) {
		try {
			obj.a("uuid", (Object) uuid);
			obj.a("market_type", (Object) marketType);
			obj.b("test", debugMode);
			User user = UserSession.getUser();
			// The account field is included only when a user is logged in.
			if (user != null) {
				obj.a("accounts", (Object) user.getEmail());
			}
			obj.a("os", (Object) "android");
		} catch (b e) {
			Log.d("StatisticInfoTransfer", "", e);
		}
	}
}
