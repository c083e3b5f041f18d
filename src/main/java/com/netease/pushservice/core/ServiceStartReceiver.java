/*
 * Broadcast receiver that stops this push service when ServiceUtils.hasNewerService reports a
 * newer service on the device, yielding to that service.
 */
package com.netease.pushservice.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.ServiceUtils;

class ServiceStartReceiver extends BroadcastReceiver {
    final PushMessageService_V2 service;
    private final String tag = Logger.getTag(ServiceStartReceiver.class);

    /**
     * Constructor
     * @param ms PushMessageService
     */
    ServiceStartReceiver(PushMessageService_V2 ms) {
        super();
        this.service = ms;

    }

    /**
     * This is called when there is an another service is running on device
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.debug(tag, "ServiceStartReceiver onReceive()...");

        if (ServiceUtils.hasNewerService(context)) {
            Logger.debug(tag, "there is larger version service in device then stop self");
            // stopSelf asks the system to stop the service. onDestroy is also called directly
            // here, and stopped is set last, after that teardown.
            service.stopSelf();
            service.onDestroy();
            service.stopped = true;
        }

    }

}
