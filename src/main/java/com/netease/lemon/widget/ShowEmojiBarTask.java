/*
 * Runnable that InputPanelPresenter.onEmojiShown posts with a 300 ms delay to show the emoji bar.
 */
package com.netease.lemon.widget;

class ShowEmojiBarTask implements Runnable {
  final InputPanelPresenter controller;

  ShowEmojiBarTask(InputPanelPresenter controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    controller.emojiBar.show();
  }
}
