/*
 * Opens the address picker in movie mode, passing the current region, the movie name and the saved
 * movie JSON.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventSaveClickListener implements View.OnClickListener {
    final CreateEventActivity activity;
    CreateEventSaveClickListener(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openGetAddress(9, activity.addressPrimary, activity.addressSecondary,
                activity.movieName, AddressType.movie, activity.movieJson);
    }


}
