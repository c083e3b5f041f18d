/*
 * Receives the suggested-channel list loaded for PersonalInfoView and writes the unread count from
 * SuggestChannelUnreadHelper into that view's suggestUnreadCount badge, showing the badge only
 * when the count is positive.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.util.SuggestChannelUnreadHelper;

import java.util.List;

class ChannelCountCallback implements Callback<List<ChannelVO>> {
  final PersonalInfoView owner;

  ChannelCountCallback(PersonalInfoView owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(List<ChannelVO> result) {
    final int suggestChannelCount = SuggestChannelUnreadHelper.countUnread(result);
    // A count of 0 hides the badge with GONE so it takes no space; with 3 unread the badge shows
    // "3".
    if (suggestChannelCount > 0) {
      owner.suggestUnreadCount.setVisibility(View.VISIBLE);
      owner.suggestUnreadCount.setText(String.valueOf(suggestChannelCount));
    } else {
      owner.suggestUnreadCount.setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(Exception ex) {

  }
}
