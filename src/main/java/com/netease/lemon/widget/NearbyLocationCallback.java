/*
 * Handles the location lookup that NearbyEventFragment starts: it sets the fragment's cityId and
 * calls doRefresh again, and because locateTried is now set, that call goes on to request the
 * nearby events.
 */
package com.netease.lemon.widget;

import com.baidu.location.BDLocation;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;

class NearbyLocationCallback implements Callback<BDLocation> {

  final NearbyEventFragment fragment;

  NearbyLocationCallback(NearbyEventFragment fragment) {
    this.fragment = fragment;
  }


  @Override
  public void onSuccess(BDLocation bdLocation) {
    String city = bdLocation.i();
    LemonLocation loc = LemonLocationDao.getInstance().getByName(city);
    // When the name from i() matches no stored location, or when the lookup fails, the session
    // user's own city id is used.
    if (loc != null) {
      fragment.cityId = loc.getId();
    } else {
      fragment.cityId = UserSession.getUser().getCityId();
    }
    fragment.doRefresh();
  }

  @Override
  public void onError(Exception e) {
    fragment.cityId = UserSession.getUser().getCityId();
    fragment.doRefresh();
  }
}
