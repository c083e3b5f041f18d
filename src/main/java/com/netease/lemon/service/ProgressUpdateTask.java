/*
 * Runnable posted to the main thread that shows a long toast.
 */
package com.netease.lemon.service;

import com.netease.lemon.util.ToastUtil;

class ProgressUpdateTask implements Runnable {

    final UpdateService service;

    /**
     * Holds a string resource id, not a percentage; UpdateService passes message ids here.
     */
    final int progress;

    ProgressUpdateTask(UpdateService service, int progress) {
        super();
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        ToastUtil.showLongToastResource(progress);
    }
}
