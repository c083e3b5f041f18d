/*
 * Callback for network state changes from NetworkBroadcastReceiver.
 */
package com.netease.lemon.service;

import android.net.NetworkInfo;

public interface NetworkStateListener {

    public void onNetworkStateChanged(NetworkInfo.State state);
}
