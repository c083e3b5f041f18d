/*
 * Click listener for the located-address row. It finishes the province activity, reached through
 * its creating callback, with RESULT_OK and the province and city fixed at construction in the
 * address_choose_province and address_choose_city extras.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ProvinceConfirmClickListener implements View.OnClickListener {

    final ProvinceLocationCallback owner;

    final String province;

    final String city;

    ProvinceConfirmClickListener(ProvinceLocationCallback owner, String province, String city) {
        this.owner = owner;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("address_choose_province", province);
        data.putExtra("address_choose_city", city);
        owner.activity.setResult(Activity.RESULT_OK, data);
        owner.activity.finish();
    }
}
