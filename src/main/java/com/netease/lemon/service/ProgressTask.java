/*
 * Runnable that shows a long toast for the string resource id held in progress.
 */
package com.netease.lemon.service;

import com.netease.lemon.util.ToastUtil;

class ProgressTask implements Runnable {
    final UpdateService service;
    final int progress;

    ProgressTask(UpdateService service, int percentage) {
        this.service = service;
        progress = percentage;
    }

    @Override
    public void run() {
        ToastUtil.showLongToastResource(progress);
    }
}
