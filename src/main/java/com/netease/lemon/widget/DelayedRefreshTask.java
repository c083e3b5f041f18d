/*
 * Runnable that InputPanelPresenter.onEmojiShown posts at 400 ms, 100 ms after the emoji bar is
 * shown, to refresh the comment source.
 */
package com.netease.lemon.widget;

class DelayedRefreshTask implements Runnable {
  final InputPanelPresenter controller;

  DelayedRefreshTask(InputPanelPresenter controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.source.refresh();
  }
}
