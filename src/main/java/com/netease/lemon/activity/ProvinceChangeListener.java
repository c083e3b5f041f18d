/*
 * Handles a province chosen from the address list: it stores the province on the activity, then
 * either returns the selection at once or opens city selection with request code 1, passing the
 * stored province and city.
 */
package com.netease.lemon.activity;

import com.netease.lemon.adapter.AddressSelectListener;

class ProvinceChangeListener implements AddressSelectListener {

    final SelectProvinceActivity activity;

    ProvinceChangeListener(SelectProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(String province) {
        activity.selectedProvince = province;
        // With no located province the choice returns directly. A non-municipality always opens
        // city selection; a municipality does only when a city was located and isHongKongOrMacau
        // is false.
        if (!activity.locatedProvinceFlag) {
            activity.returnSelection();
        } else {
            if (!activity.helper.isMunicipality(activity.selectedProvince))
                activity.helper.openSelectCity(1, activity.selectedProvince,
                        activity.selectedCity);
            else {
                if (activity.locatedCityFlag && !activity.helper.isHongKongOrMacau(activity.selectedProvince))
                    activity.helper.openSelectCity(1, activity.selectedProvince,
                            activity.selectedCity);
                else
                    activity.returnSelection();
            }
        }
    }
}
