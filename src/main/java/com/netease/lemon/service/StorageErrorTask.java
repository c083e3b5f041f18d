package com.netease.lemon.service;

import com.netease.lemon.R;
import com.netease.lemon.util.ToastUtil2;

class StorageErrorTask implements Runnable {
    final UpdateService service;

    StorageErrorTask(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ToastUtil2.showToastResource(R.string.msg_external_storage_unavaliable);
    }
}
