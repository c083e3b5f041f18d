/*
 * Debounce callback that runs the adapter's search with the keyword stored on the adapter when the
 * wait ends.
 */
package com.netease.lemon.widget;

import com.netease.lemon.util.DebounceListener;

class ZoneCallback implements DebounceListener {

    final BaseListAdapter adapter;

    ZoneCallback(BaseListAdapter baseListAdapter) {
        adapter = baseListAdapter;
    }

    @Override
    public void onDebounce() {
        adapter.doSearch(adapter.keyword);
    }
}
