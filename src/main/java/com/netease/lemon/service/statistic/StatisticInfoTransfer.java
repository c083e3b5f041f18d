/*
 * Builds one JSON object from a store's saved prefs plus device and account fields, and hands it
 * to the send requestor, whose callback reports the outcome to the store. transfer calls
 * addCommonInfo first, so a pref key equal to a common field name overwrites that field.
 */
package com.netease.lemon.service.statistic;

import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.statistic.SendStatisticRequestor;
import com.netease.lemon.util.UuidHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class StatisticInfoTransfer {
	/**
	 * These three values are computed once when the class loads and are reused for every payload.
	 */
	private static final String uuid = UuidHelper.getUuid();
	private static final String marketType = LemonApplication.getLemonApp().getResources().getString(R.string.market_type);
	private static final boolean debugMode = LemonApplication.getLemonApp().getResources().getBoolean(R.bool.debug);
		
	public static void transfer(Map<String,?> map, Callback<Boolean> callback) {
		JSONObject obj = new JSONObject();
		try {
			addCommonInfo(obj);
			// Only String and Integer values are copied; prefs of any other type are left out of
			// the payload.
			for (String key: map.keySet()) {
				Object value = map.get(key);
				if (value instanceof String) {
					obj.put(key, (Object) value.toString());
				}
				else if (value instanceof Integer) {
					obj.put(key, Integer.parseInt(value.toString()));
				}
			}
			SendStatisticRequestor.requestSendStatistic(obj.toString(), callback);
		} catch (JSONException e) {
			Log.d("StatisticInfoTransfer", "", e);
		}
	}

	private static void addCommonInfo(JSONObject obj) {
		// A failed put is logged and skips the common fields after it, but transfer still goes on
		// to add the pref values.
		try {
			obj.put("uuid", (Object) uuid);
			obj.put("market_type", (Object) marketType);
			obj.put("test", debugMode);
			User user = UserSession.getUser();
			// The accounts field is only added while a user is signed in.
			if (user != null) {
				obj.put("accounts", (Object) user.getEmail());
			}
			obj.put("os", (Object) "android");
		} catch (JSONException e) {
			Log.d("StatisticInfoTransfer", "", e);
		}
	}
}
