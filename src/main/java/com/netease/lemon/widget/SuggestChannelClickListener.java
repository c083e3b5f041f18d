/*
 * Click handler for the suggested-channel row in PersonalInfoView: it opens suggested channels
 * through sizeConverter, then logs ME_SUGGEST_CHANNEL; the unread badge on this row is not cleared
 * here.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class SuggestChannelClickListener implements View.OnClickListener {
  final PersonalInfoView owner;

  SuggestChannelClickListener(PersonalInfoView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.sizeConverter.openSuggestChannel();
    StatisticService.logLowLevel(StatisticEvent.ME_SUGGEST_CHANNEL, "true");
  }
}
