/*
 * Broadcast receiver that tells registered listeners when Wi-Fi or mobile data is connected.
 * Listeners sit in one static set shared by all receiver instances and are added or removed
 * through the static methods. Only the connected state is ever delivered; disconnects produce no
 * callback.
 */
package com.netease.lemon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.lemon.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so listeners outlive any receiver instance; a HashSet ignores adding an equal
     * listener twice.
     */
    private static Set<NetworkStateListener> listeners = new HashSet<NetworkStateListener>();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Skips the connectivity lookup entirely when nobody is listening.
        if (listeners.size() == 0) {
            return;
        }

        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr != null) {
            try {

                NetworkInfo mWiFiNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mMobileNetworkInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // Connected if either Wi-Fi or mobile reports CONNECTED; a null NetworkInfo for a
                // type counts as not connected.
                boolean state = (mWiFiNetworkInfo != null && mWiFiNetworkInfo.getState() == NetworkInfo.State.CONNECTED) || (mMobileNetworkInfo != null && mMobileNetworkInfo.getState() == NetworkInfo.State.CONNECTED);
                if (state) {
                    notifyListeners(NetworkInfo.State.CONNECTED, listeners);
                }
            } catch (Exception e) {
                // Any failure during the lookup or a listener callback is only logged, so the
                // broadcast never crashes the receiver.
                LogUtil.debug("NetworkBroadcastReceiver", "", e);
            }
        }

    }

    private void notifyListeners(NetworkInfo.State state, Set<NetworkStateListener> listeners) {
        // iterate over a copy: listeners may remove themselves while being notified
        for (NetworkStateListener listener : new HashSet<NetworkStateListener>(listeners)) {
            listener.onNetworkStateChanged(state);
        }
    }

    public static void addListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

}
