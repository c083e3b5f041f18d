/*
 * Click handler that opens province selection from the address screen, seeded with the screen's
 * current province and city.
 */
package com.netease.lemon.activity;

import android.view.View;

class AddressSearchClickListener implements View.OnClickListener {
    final GetAddressActivity activity;

    AddressSearchClickListener(GetAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.helper.openSelectProvince(10, activity.province, activity.city, true, false);
    }
}
