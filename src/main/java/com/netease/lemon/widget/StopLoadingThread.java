/*
 * Thread whose run stops the header's loading animation if it is running; HeaderView calls run
 * directly, so no thread starts.
 */
package com.netease.lemon.widget;

class StopLoadingThread extends Thread {
    final HeaderView header;

    StopLoadingThread(HeaderView headerView) {
        header = headerView;
    }

    @Override
    public void run() {
        super.run();
        if(header.loadingAnimation.isRunning())
            header.loadingAnimation.stop();
    }
}
