/*
 * Click handler for the settings row in PersonalInfoView: it opens settings through sizeConverter
 * with the owner's context and the value 4100, then logs ME_SETTING.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class SettingClickListener implements View.OnClickListener {
  final PersonalInfoView owner;

  SettingClickListener(PersonalInfoView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.sizeConverter.openSettings(owner.getContext(), 4100);
    StatisticService.logLowLevel(StatisticEvent.ME_SETTING, "true");
  }
}
