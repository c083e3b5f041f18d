/*
 * Handles the device location that bindFilter requests when a channel has no saved city. It
 * resolves a geoId and a displayed city name, then calls updateFilter to start the load.
 */
package com.netease.lemon.fragment;

import com.baidu.location.BDLocation;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;

/**
 * 地址信息
 */
class LocationCallback extends BaseCallback<BDLocation> {
    final ChannelHomeEventsListFragment fragment;
    LocationCallback(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(BDLocation bdLocation) {
        // 用百度地址替换当前地址
        fragment.cityName = bdLocation.i();

        // The name taken from bdLocation.i() is looked up in the local location table.
        LemonLocation lemonLocation = LemonLocationDao.getInstance().getByName(fragment.cityName);
        // 默认使用当前用户所在城市
        fragment.geoId = UserSession.getUser().getCityId();
        // 判断当前地址，如果百度不能返回或者乐檬不能查找到，则默认使用用户所在地址
        if (lemonLocation != null) {
            fragment.geoId = lemonLocation.getId();
        } else {
            lemonLocation = LemonLocationDao.getInstance().getById(fragment.geoId);
        }
        // 申明当前显示地址内容
        if (lemonLocation != null) {
            fragment.cityName = lemonLocation.getName();
            fragment.filterText.setText(fragment.cityName);
        }
        fragment.updateFilter();
    }
}
