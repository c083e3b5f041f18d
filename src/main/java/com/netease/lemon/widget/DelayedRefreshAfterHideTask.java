/*
 * Runnable that InputPanelPresenter.onInputFocused posts 300 ms after hiding the emoji bar, to
 * refresh the comment source.
 */
package com.netease.lemon.widget;

class DelayedRefreshAfterHideTask implements Runnable {
  final InputPanelPresenter controller;

  DelayedRefreshAfterHideTask(InputPanelPresenter controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.source.refresh();
  }
}
