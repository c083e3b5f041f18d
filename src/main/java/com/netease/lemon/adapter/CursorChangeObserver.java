/*
 * Relays each cursor content change to the adapter's onDataChanged hook, so subclasses can rebuild
 * state derived from the rows.
 */
package com.netease.lemon.adapter;

import android.database.DataSetObserver;

class CursorChangeObserver extends DataSetObserver {

    final EventCursorAdapter adapter;

    CursorChangeObserver(EventCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.onDataChanged();
    }
}
