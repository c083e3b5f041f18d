/*
 * Click handler for the QR code row in PersonalInfoView: it opens QR image creation through the
 * owner's sizeConverter, then logs ME_QR_CODE.
 */
package com.netease.lemon.widget;

import android.view.View;

import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;

class QrCodeClickListener implements View.OnClickListener {
  final PersonalInfoView owner;

  QrCodeClickListener(PersonalInfoView owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.sizeConverter.openQRImageCreate();
    StatisticService.logLowLevel(StatisticEvent.ME_QR_CODE, "true");
  }
}
