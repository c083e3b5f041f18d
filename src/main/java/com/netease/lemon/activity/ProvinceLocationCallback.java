/*
 * Receives the device location for the province screen. A null location, or a city that the
 * location DAO cannot find by name, shows the failure state; otherwise the location row shows both
 * strings in black and becomes clickable to confirm them.
 */
package com.netease.lemon.activity;

import com.baidu.location.BDLocation;
import com.netease.lemon.R;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.storage.callback.BaseCallback;

class ProvinceLocationCallback extends BaseCallback<BDLocation> {

    final SelectProvinceActivity activity;

    ProvinceLocationCallback(SelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BDLocation location) {
        if( location == null ) {
            activity.showLocationFailed();
            return ;
        }
        String province = location.h();
        String city = location.i();
        //根据当前地址查找城市，假如查不到说明当前城市不在已有的城市信息中，我们应提示
        if( LemonLocationDao.getInstance().getByName(city) == null ) {
            activity.showLocationFailed();
        } else {
            activity.locationInfoView.setText(province + " " + city);
            activity.locationInfoView.setTextColor(activity.getResources().getColor(R.color.black));
            activity.locationLayout.setClickable(true);
            // Each successful callback installs a new listener, replacing the previous one with
            // the latest pair.
            activity.locationLayout.setOnClickListener(new ProvinceConfirmClickListener(this,
                    province, city));
        }
    }
}
