/*
 * Starts the footer's loading animation unless it is already running; LoadMoreFooterView launches
 * it on a new thread.
 */
package com.netease.lemon.widget;

class StartLoadingAnimationThread extends Thread {
  final LoadMoreFooterView footer;

  StartLoadingAnimationThread(LoadMoreFooterView footer) {
    this.footer = footer;
  }

  @Override
  public void run() {
    super.run();
    if (!footer.loadingAnimation.isRunning()) {
      footer.loadingAnimation.start();
    }
  }
}
