/*
 * Returns the chosen address to the caller under the extra key address_choose_city with RESULT_OK,
 * then closes the city selection screen.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;

import com.netease.lemon.adapter.AddressSelectListener;

class SelectCityResultListener implements AddressSelectListener {

    final SelectCityActivity activity;

    SelectCityResultListener(SelectCityActivity ac) {
        activity = ac;
    }

    @Override
    public void onAddressSelected(String address) {
        Intent intent = new Intent();
        intent.putExtra("address_choose_city", address);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
