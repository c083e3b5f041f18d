/*
 * Click handler for the profile area of PersonalInfoView: it opens profile editing through the
 * owner's sizeConverter navigator, then logs the ME_EDIT_PROFILE statistic event.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class EditProfileClickListener implements View.OnClickListener  {
  final PersonalInfoView owner;

  EditProfileClickListener(PersonalInfoView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.sizeConverter.openProfileFill();
    StatisticService.logLowLevel(StatisticEvent.ME_EDIT_PROFILE, "true");
  }
}
