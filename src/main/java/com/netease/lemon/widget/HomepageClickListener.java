/*
 * Click handler for the homepage row in PersonalInfoView: it opens the person home page for the
 * user captured at construction, by id, then logs ME_MY_HOMEPAGE.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class HomepageClickListener implements View.OnClickListener {
  final PersonalInfoView owner;
  final User user;

  HomepageClickListener(PersonalInfoView owner, User user) {
    this.owner = owner;
    this.user = user;
  }

  @Override
  public void onClick(View view) {
    // The user is fixed when PersonalInfoView.init runs, so a later session change does not reach
    // this listener.
    owner.sizeConverter.openPersonHome(user.getId());
    StatisticService.logLowLevel(StatisticEvent.ME_MY_HOMEPAGE, "true");
  }
}
