/*
 * Background thread that advances a fake upload percentage every 100 ms until all results are in,
 * posting each step to the main thread.
 */
package com.netease.lemon.storage.callback;

import java.util.Random;

class SimulatedProgressThread extends Thread {

    final PhotoUploadCallback owner;

    SimulatedProgressThread(PhotoUploadCallback owner) {
        super();
        this.owner = owner;
    }

    private Random random = new Random();
    private int progress;


    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            if (owner.failCount + owner.successCount >= owner.totalCount)
                break;

            if (!owner.progressDialog.isShowing()) {
                continue;
            }

            // 在下一张图片完成前的进度范围内随机推进
            int max = (int) ((owner.successCount + 1) / (float) owner.totalCount * 100);
            // Example: 1 of 4 done gives max 50; from 20 a step adds nextInt(30)/10, so 0 to 2
            // points, and reaching 50 clamps without posting, leaving the real result to move past
            // it.
            progress += random.nextInt(max - progress) / 10;
            if (progress >= max) {
                progress = max;
                continue;
            }

            if (progress >= 100)
                break;
            PhotoUploadCallback.mainHandler.post(new ProgressUpdater(this, progress));
        }
    }
}
