/*
 * Base adapter for a ListView with keyword search: search stores the keyword and triggers a
 * Debouncer that wraps a ZoneCallback over this adapter. Subclasses implement clear and doSearch.
 */
package com.netease.lemon.widget;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.netease.lemon.util.Debouncer;

public abstract class BaseListAdapter extends BaseAdapter {
    protected ListView listView;
    protected LayoutInflater inflater;
    protected Debouncer debouncer;

    protected String keyword;

    public BaseListAdapter(ListView view) {
        listView = view;
        inflater = LayoutInflater.from(view.getContext());
    }


    public final void search(String keyword) {
        this.keyword = keyword;
        // Created on the first search and reused, so all later searches trigger the same
        // Debouncer.
        if (debouncer == null) {
            debouncer = new Debouncer(new ZoneCallback(this));
        }
        debouncer.trigger();
    }

    public abstract void clear();

    protected abstract void doSearch(String keyword);
}
