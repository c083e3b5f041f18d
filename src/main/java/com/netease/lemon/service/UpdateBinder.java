/*
 * Binder returned to clients binding UpdateService, giving them the service instance directly.
 */
package com.netease.lemon.service;

import android.os.Binder;

public class UpdateBinder extends Binder {


    final UpdateService service;

    public UpdateBinder(UpdateService service) {
        super();
        this.service = service;
    }

    public UpdateService getService() {
        return service;
    }
}
