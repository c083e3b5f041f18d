/*
 * Stops the footer's loading animation if it is running; LoadMoreFooterView calls run() directly,
 * so this executes on the caller's thread.
 */
package com.netease.lemon.widget;

class StopLoadingAnimationThread extends Thread {
  final LoadMoreFooterView footer;

  StopLoadingAnimationThread(LoadMoreFooterView footer) {
    this.footer = footer;
  }

  @Override
  public void run() {
    super.run();
    if (footer.loadingAnimation.isRunning()) {
      footer.loadingAnimation.stop();
    }
  }
}
