/*
 * Item click handler for the restaurant list on the address screen. The clicked position is looked
 * up in the adapter passed at construction and that restaurant is shown. The OK button is
 * re-evaluated afterwards, so it reflects the new selection.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.adapter.RestaurantListAdapter;
import com.netease.lemon.meta.vo.RestaurantVO;

class RestaurantItemClickListener implements AdapterView.OnItemClickListener {
    final GetAddressActivity activity;
    final RestaurantListAdapter adapter;

    RestaurantItemClickListener(GetAddressActivity activity, RestaurantListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        RestaurantVO restaurant = (RestaurantVO) adapter.getItem(i);
        activity.showRestaurant(restaurant);
        activity.updateOkButton();
    }
}
