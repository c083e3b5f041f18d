/*
 * Applies the gender filter picked in the liked persons popup: the choice goes into filterSelected
 * as null, true or false, is passed to the list, and the popup closes if still showing.
 */
package com.netease.lemon.activity;

import android.view.View;

class GenderFilterClickListener implements View.OnClickListener {

    final EventLikedPersonsActivity host;

    GenderFilterClickListener(EventLikedPersonsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // view ids: 0 = all, 1 = male, 2 = female
        switch (v.getId()) {
            case 0: {
                host.filterSelected = null;
                break;
            }
            case 1: {
                host.filterSelected = true;
                break;
            }
            case 2: {
                host.filterSelected = false;
                break;
            }
            // An unknown id keeps the previous filter, which is still re-applied below.
            default:
                break;
        }
        host.likedPersonsList.setFollowFilter(host.filterSelected);
        if (host.filterPopup != null && host.filterPopup.isShowing()) {
            host.filterPopup.dismiss();
        }
    }
}
