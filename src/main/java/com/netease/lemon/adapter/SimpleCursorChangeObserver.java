/*
 * Relays each cursor content change to SimpleEventCursorAdapter's onDataChanged hook, so
 * subclasses can rebuild state derived from the rows.
 */
package com.netease.lemon.adapter;

import android.database.DataSetObserver;

class SimpleCursorChangeObserver extends DataSetObserver {

    final SimpleEventCursorAdapter adapter;

    SimpleCursorChangeObserver(SimpleEventCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        adapter.onDataChanged();
    }
}
