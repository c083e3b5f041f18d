/*
 * Opens the gender filter popup, passing the tapped view to the activity's showFilterPopup.
 */
package com.netease.lemon.activity;

import android.view.View;

class LikedPersonsFilterListener implements View.OnClickListener {

    final EventLikedPersonsActivity host;

    LikedPersonsFilterListener(EventLikedPersonsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.showFilterPopup(v);
    }
}
