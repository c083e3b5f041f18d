/*
 * Shows the clock container only when the event adapter has rows, and hides it when the list is
 * empty.
 */
package com.netease.lemon.ui.interested;

import android.view.View;

import com.netease.lemon.ui.common.EventCursorAdapter;
import com.netease.lemon.ui.common.EventDataListener;

/**
 * 没数据时隐藏clock container
 */
class InterestedEmptyListener implements EventDataListener {
    final InterestedView owner;
    final EventCursorAdapter eventCursorAdapter;

    InterestedEmptyListener(InterestedView owner, EventCursorAdapter eventCursorAdapter) {
        this.owner = owner;
        this.eventCursorAdapter = eventCursorAdapter;
    }

    @Override
    public void onDataChanged() {
        if (eventCursorAdapter.getCount() > 0) {
            owner.clockContainer.setVisibility(View.VISIBLE);
        } else {
            owner.clockContainer.setVisibility(View.GONE);
        }
    }
}
