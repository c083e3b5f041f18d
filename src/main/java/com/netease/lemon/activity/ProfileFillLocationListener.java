/*
 * Opens the province and city picker with request code 8, preselecting the user's current location
 * when one is set.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.vo.LemonLocation;

class ProfileFillLocationListener implements View.OnClickListener {

    final ProfileFillActivity activity;
    final LemonLocation location;

    ProfileFillLocationListener(ProfileFillActivity activity, LemonLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        String provinceName = null;
        String cityName = null;

        // A null location or an id of 0 counts as no location, and both names stay null. Otherwise
        // the parent supplies the province name.
        if (location != null && location.getId() != 0) {
            provinceName = location.getParent().getName();
            cityName = location.getName();
        }

        activity.helper.openSelectProvinceSimple(8, provinceName, cityName);
    }
}
