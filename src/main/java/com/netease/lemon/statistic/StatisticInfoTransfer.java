/*
 * Turns a map of stored statistics into content for StatisticRequestor, together with the caller's
 * listener. Common fields go into mEventExtras first, then each map entry that is a String or an
 * Integer, and the string form of mEventExtras is what gets sent. The uuid, market type and debug
 * flag are read once when the class initializes. LemonApplication must therefore already exist, or
 * class initialization fails.
 */
package com.netease.lemon.statistic;

import android.os.Build;
import android.util.Log;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.network.listener.ResponseListener;
import com.netease.lemon.network.http.UserAgent;
import com.netease.lemon.network.requestor.statistic.StatisticRequestor;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.util.DeviceUuid;
import com.netease.lemon.util.LogUtil;
import com.netease.lemon.util.TextUtil;

import java.util.Map;

/**
 * Builds the statistic content and sends it to the server.
 *
 */
public class StatisticInfoTransfer {


    private static final String uuid = DeviceUuid.getUuid();
    private static final String marketType = LemonApplication.getInstance().getResources().getString(R.string.marketType);
    private static final boolean debug = LemonApplication.getInstance().getResources().getBoolean(R.bool.debug);

    public static void send(Map<String, ?> statistics, ResponseListener<Boolean> listener) {
        b.b.c mEventExtras = new b.b.c();
        try {
            fillCommonInfo(mEventExtras);
            Object value;
            for (String key: statistics.keySet()) {
                value = statistics.get(key);
                // Only String and Integer values are passed on; entries of any other type are
                // silently dropped.
                if (value instanceof String) {
                    mEventExtras.a(key, (Object) value.toString());
                } else if (value instanceof Integer) {
                    // Parsing the Integer's string form gives back the same int, for example 5
                    // becomes "5" and then 5 again.
                    mEventExtras.b(key, Integer.parseInt(value.toString()));
                }
            }

            // This same string is both the content sent and the text written to the debug log.
            String content = mEventExtras.toString();


            StatisticRequestor.send(content, listener);
            LogUtil.debug("StatisticInfoTransfer", "Sending: " + content);
        } catch (b.b.b_2 e) {
            Log.d("StatisticInfoTransfer", "", e);
        }

    }

    /**
     * Filling with common info included in every data.
     *
     * Version
     * Phone type
     * Operation system
     */
    private static void fillCommonInfo(b.b.c mEventExtras) {
        // All common fields share one try, so a b.b.b_2 skips the remaining common fields while
        // send still goes on with the entries.
        try {
            mEventExtras.a("uuid", (Object) uuid);
            mEventExtras.a("market_type", (Object) marketType);
            mEventExtras.b("test", debug);

            // Version
            mEventExtras.a(StatisticEvent.APP_VERSION.toString(), (Object) UserAgent.getAppVersion());

            // Phone Type
            mEventExtras.a(StatisticEvent.PHONE_TYPE.toString(), (Object) Build.MODEL);

            // Operation system
            mEventExtras.a(StatisticEvent.OS_VERSION.toString(), (Object) Build.VERSION.RELEASE);

            // accounts
            String email = LoginCache.getUserEmail();
            // The account field is included only when the logged-in email is not blank.
            if (!TextUtil.isBlank(email)) {
                mEventExtras.a("accounts", (Object) email);
            }

            // os
            mEventExtras.a("os", (Object) "android");
        } catch (b.b.b_2 e) {
            Log.d("StatisticInfoTransfer", "", e);
        }
    }
}
