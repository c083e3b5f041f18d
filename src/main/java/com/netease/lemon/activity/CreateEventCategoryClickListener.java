/*
 * Opens the address picker for a new event, choosing the place category and any saved JSON from
 * the event type.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventCategoryClickListener implements View.OnClickListener{
    final CreateEventActivity activity;
    CreateEventCategoryClickListener(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 按活动类型选择地点类别：影院、饭店
        AddressType type = null;
        String addrJson = null;
        // Movie events pick a cinema and dinner events a restaurant; other types pass a null type
        // and null JSON.
        switch (activity.eventType) {
            case movie:
                type = AddressType.cinema;
                addrJson = activity.cinemaJson;
                break;
            case dinner:
                type = AddressType.restaurant;
                addrJson = activity.restaurantJson;
                break;
            default:
                break;
        }
        activity.helper.openGetAddress(1, activity.addressPrimary, activity.addressSecondary,
                activity.addressDetail, type, addrJson);
    }
}
