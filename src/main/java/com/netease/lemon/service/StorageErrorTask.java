/*
 * Runnable that shows a toast with the external-storage-unavailable message resource when run.
 */
package com.netease.lemon.service;

import com.netease.lemon.R;
import com.netease.lemon.util.ToastUtil;

class StorageErrorTask implements Runnable {
    final UpdateService service;

    StorageErrorTask(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ToastUtil.showToastResource(R.string.msg_external_storage_unavaliable);
    }
}
