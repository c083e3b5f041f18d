/*
 * Runnable posted to the main handler that passes one simulated percentage to the owning upload
 * callback's updateProgress.
 */
package com.netease.lemon.storage.callback;

class ProgressUpdater implements Runnable {

    final SimulatedProgressThread thread;
    final int progress;

    ProgressUpdater(SimulatedProgressThread thread, int progress) {
        this.thread = thread;
        this.progress = progress;
    }

    @Override
    public void run() {
        thread.owner.updateProgress(progress);
    }
}
