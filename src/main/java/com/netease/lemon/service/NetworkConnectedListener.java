/*
 * One-shot listener that starts the push manager once the network comes back.
 */
package com.netease.lemon.service;

import android.net.NetworkInfo;

class NetworkConnectedListener implements NetworkStateListener {

    final PushServiceManager manager;

    NetworkConnectedListener(PushServiceManager manager) {
        super();
        this.manager = manager;
    }


    @Override
    public void onNetworkStateChanged(NetworkInfo.State state) {
        // Unregisters before starting, so it fires only once; the receiver iterates a copy, so
        // removal here is allowed.
        NetworkBroadcastReceiver.removeListener(this);
        manager.start();
    }
}
