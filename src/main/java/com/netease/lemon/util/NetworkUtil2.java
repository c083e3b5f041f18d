package com.netease.lemon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;

/**
 * Network checks. The network counts as connected when Wi-Fi or mobile data is CONNECTED, the same
 * test NetworkBroadcastReceiver makes. The overloads without a context use the application.
 */
public class NetworkUtil2 {

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI)
                || isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(LemonApplication.getLemonApp());
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected(LemonApplication.getLemonApp());
    }

    public static boolean isConnected() {
        return isNetworkConnected(LemonApplication.getLemonApp());
    }

    public static boolean isWifiConnected() {
        return isConnected(LemonApplication.getLemonApp(), ConnectivityManager.TYPE_WIFI);
    }

    /**
     * For user actions: without network it shows the "network not accessible" toast and returns
     * false. Call it on the main thread.
     */
    public static boolean checkNetwork() {
        boolean connected = isNetworkConnected();
        if (!connected) {
            ToastUtil.showToastResource(R.string.network_not_accessable);
        }
        return connected;
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return false;
        }
        NetworkInfo info = connectMgr.getNetworkInfo(type);
        return info != null && info.getState() == NetworkInfo.State.CONNECTED;
    }
}
