/*
 * Runnable that dismisses the given LoadingDialogManager when it runs, so the close can be posted
 * to happen later.
 */
package com.netease.lemon.widget;

class DeferredRunTask implements Runnable {

  final LoadingDialogManager target;

  DeferredRunTask(LoadingDialogManager target) {
    this.target = target;
  }

  @Override
  public void run() {
    target.dismiss();
  }
}
