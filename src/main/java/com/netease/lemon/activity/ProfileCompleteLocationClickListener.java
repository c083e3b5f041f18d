/*
 * Opens the province and city picker. The held location's parent is preselected as the province
 * and the location itself as the city.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.vo.LemonLocation;

class ProfileCompleteLocationClickListener implements View.OnClickListener {

	final ProfileCompleteActivity activity;
	final LemonLocation location;

	ProfileCompleteLocationClickListener(ProfileCompleteActivity activity,LemonLocation location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void onClick(View view) {
		String province = null;
		String city = null;
		// A missing location, or one with id 0, opens the picker with nothing preselected.
		// Otherwise getParent must not return null.
		if (location == null || location.getId() == 0) {
			province = null;
			city = null;
		} else {
			province = location.getParent().getName();
			city = location.getName();
		}
		activity.helper.openSelectProvinceSimple(9, province, city);
	}

}
