package com.netease.lemon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Names the current connection for logs and statistics: "WIFI", the mobile network's subtype
 * (for example "LTE", else "MOBILE"), another connection's type name, or "NONE" when nothing is
 * connected.
 */
public class NetworkUtil {

    public static String getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr == null ? null : connectMgr.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TextUtils.isEmpty(info.getSubtypeName()) ? "MOBILE" : info.getSubtypeName();
        }
        return TextUtils.isEmpty(info.getTypeName()) ? "OTHER" : info.getTypeName();
    }
}
