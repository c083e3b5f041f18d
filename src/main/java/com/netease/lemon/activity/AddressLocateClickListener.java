/*
 * Click handler that makes the address screen finish and return its result.
 */
package com.netease.lemon.activity;

import android.view.View;

class AddressLocateClickListener implements View.OnClickListener {
    final GetAddressActivity activity;

    AddressLocateClickListener(GetAddressActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finishWithResult();
    }
}
