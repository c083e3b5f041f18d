/*
 * Coordinates an input bar, an emoji bar and a CommentSource, and registers itself as the listener
 * of both bars. It toggles between the emoji bar and keyboard input, sends text through the source
 * with one shared SendCommentCallback, and refreshes the source as text or panels change. Delayed
 * steps run on a Handler bound to the constructing thread's looper.
 */
package com.netease.lemon.widget;

import android.os.Handler;

public class InputPanelPresenter<T> implements InputBarListener, EmojiBarListener {
  CommentSource<T> source;
  EmojiBarView emojiBar;
  private Handler handler;
  private SendCommentCallback callback;
  private InputBarView inputBar;

  public InputPanelPresenter(CommentSource<T> source, EmojiBarView emojiBar,
                             InputBarView inputBar) {
    callback = new SendCommentCallback(this);
    handler = new Handler();
    this.source = source;
    this.emojiBar = emojiBar;
    this.emojiBar.setListener(this);
    this.inputBar = inputBar;
    this.inputBar.setListener(this);
  }

  @Override
  public void clearInput() {
    inputBar.removeLastChar();
  }

  @Override
  public void onEmojiInserted(int limit) {
    inputBar.setInputLimit(limit);
  }

  @Override
  public void onEmojiShown() {
    if (emojiBar.isShown()) {
      emojiBar.hide();
      inputBar.showInput();
    } else {
      // The bar is shown after 300 ms and the source refreshed at 400 ms, so the refresh comes
      // after the bar appears.
      handler.postDelayed(new ShowEmojiBarTask(this), 300);
      handler.postDelayed(new DelayedRefreshTask(this), 400);
    }
  }

  @Override
  public void onSend(String content) {
    inputBar.hideInput();
    emojiBar.hide();
    source.sendComment(content, callback);
  }

  @Override
  public void onInputFocused() {
    emojiBar.hide();
    handler.postDelayed(new DelayedRefreshAfterHideTask(this), 300);
  }

  @Override
  public void onTextChanged() {
    source.refresh();
  }
}
