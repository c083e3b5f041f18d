package com.netease.lemon.util;

import android.view.View;

/**
 * Forwards a click to the helper's navigator, using the index and time range fixed when the
 * listener was built.
 */
class ItemClickListener implements View.OnClickListener {

    final EventViewHelper helper;
    private int i;
    private long startTime, endTime;

    ItemClickListener(EventViewHelper helper, int i, long startTime, long endTime) {
        this.helper = helper;
        this.i = i;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onClick(View v) {
        helper.dimens.openEventLikedPersons(i, startTime, endTime);
    }

}
