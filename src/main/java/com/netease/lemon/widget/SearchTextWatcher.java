/*
 * Turns each edit of FindBusinessView's search box into a search on its list adapter. Non-empty
 * text runs search with the whole text, and empty text clears the adapter. Nothing happens while
 * the list has no adapter.
 */
package com.netease.lemon.widget;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final FindBusinessView view;

    SearchTextWatcher(FindBusinessView findBusinessView) {
        view = findBusinessView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The casts require the list's adapter to be a BaseListAdapter.
        if (s.length() > 0 && view.listView.getAdapter() != null) {
            String query = s.toString();
            ((BaseListAdapter) view.listView.getAdapter()).search(query);
        } else if (s.length() == 0 && view.listView.getAdapter() != null) {
            ((BaseListAdapter) view.listView.getAdapter()).clear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
