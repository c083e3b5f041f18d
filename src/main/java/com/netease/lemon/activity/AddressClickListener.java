/*
 * Click handler that asks the address screen to reset its search.
 */
package com.netease.lemon.activity;

import android.view.View;

class AddressClickListener implements View.OnClickListener {
    final GetAddressActivity activity;

    AddressClickListener(GetAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.resetSearch();
    }
}
