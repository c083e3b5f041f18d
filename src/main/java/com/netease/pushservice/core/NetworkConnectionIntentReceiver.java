/*
 * Broadcast receiver that reacts to network changes for the push service. With no usable network
 * it disconnects the service and posts a service_disconnect message. With a network but no
 * connection it sets the shared heartbeat interval by network type. Unless an attempt is already
 * flagged, it then starts a NetworkReconnectTask thread to connect.
 */
package com.netease.pushservice.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.pushservice.util.Logger;

class NetworkConnectionIntentReceiver extends BroadcastReceiver {
    final PushMessageService_V2 service;
    final String tag = Logger.getTag(NetworkConnectionIntentReceiver.class);

    /**
     * Constructor
     * @param ms PushMessageService
     */
    NetworkConnectionIntentReceiver(PushMessageService_V2 ms) {
        super();
        this.service = ms;

    }

    /**
     * Reacts to a change of the network state
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.debug(tag, "NetworkConnectionIntentReceiver onReceive()...");

        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // netInfo only decides the heartbeat interval; availability itself is judged by the
        // service's isNetworkAvailable.
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();

        // if no valid network
        if (service.isNetworkAvailable() == false) {
            service.disconnect();
            Logger.info(tag, "network is not available now, service will wait.");
            // send service_disconnect message
            service.sendServiceMessage(MessageType.service_disconnect, 500);

        } else if (service.isNetworkAvailable() && (service.isConnected() == false)) {
            Logger.debug(tag, "network is ok and try to connect to the server.");

            // wifi uses a different heart beat
            if (netInfo != null && netInfo.isConnected()) {

                // Wi-Fi gets 120000 ms, two minutes, between heartbeats; any other connected type
                // gets 60000 ms.
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    PushMessageService_V2.heartbeatInterval = 120000L;
                    Logger.debug(tag, "wifi network is connected and set heart beat is "
                    + PushMessageService_V2.heartbeatInterval + "ms");
                } else {
                    PushMessageService_V2.heartbeatInterval = 60000L;
                    Logger.debug(tag, "mobile network is connected and set heart beat is "
                    + PushMessageService_V2.heartbeatInterval + "ms");
                }
            }

            // if network changed
            if (!service.connecting) {
                Logger.debug(tag, "network is changed and try to connect");
                service.connecting = true;
                new Thread(new NetworkReconnectTask(this)).start();
            }

        }

    }
}
