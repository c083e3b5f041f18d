/*
 * Contract a comment list implements so InputPanelPresenter can send comments, append the results
 * and refresh the list.
 */
package com.netease.lemon.widget;

import com.netease.lemon.storage.callback.BaseCallback;

public interface CommentSource<T> {
  void addItem(T item);

  void sendComment(String content, BaseCallback<T> base);

  void refresh();

  int getErrorResId();
}
