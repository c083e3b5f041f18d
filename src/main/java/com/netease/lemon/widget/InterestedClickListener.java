/*
 * Click handler for the liked-events row in PersonalInfoView: it opens the liked events of the
 * captured user by id, with a fixed label string, then logs ME_INTERESTED_EVENT.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class InterestedClickListener implements View.OnClickListener {
  final PersonalInfoView owner;
  final User user;

  InterestedClickListener(PersonalInfoView owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public void onClick(View view) {
    owner.sizeConverter.openLikedEvents(user.getId(), "我");
    StatisticService.logLowLevel(StatisticEvent.ME_INTERESTED_EVENT, "true");
  }
}
