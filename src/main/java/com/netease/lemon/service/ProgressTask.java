package com.netease.lemon.service;

import com.netease.lemon.util.ToastUtil2;

class ProgressTask implements Runnable {
    final UpdateService service;
    final int progress;

    ProgressTask(UpdateService service, int percentage) {
        this.service = service;
        progress = percentage;
    }

    @Override
    public void run() {
        ToastUtil2.showLongToastResource(progress);
    }
}
