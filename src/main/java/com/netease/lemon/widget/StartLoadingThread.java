/*
 * Thread whose run starts the header's loading animation unless it is already running; super.run
 * does nothing as no Runnable is given.
 */
package com.netease.lemon.widget;

class StartLoadingThread extends Thread {
    final HeaderView header;

    StartLoadingThread(HeaderView view) {
        header = view;
    }

    @Override
    public void run() {
        super.run();
        if(!header.loadingAnimation.isRunning())
            header.loadingAnimation.start();
        
    }
}
