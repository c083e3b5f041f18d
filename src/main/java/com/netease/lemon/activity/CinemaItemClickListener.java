/*
 * Item click handler for the cinema list on the address screen. The clicked position is looked up
 * in the adapter passed at construction and that cinema is shown. The OK button is re-evaluated
 * afterwards, so it reflects the new selection.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.adapter.CinemaListAdapter;
import com.netease.lemon.meta.vo.CinemaVO;

class CinemaItemClickListener implements AdapterView.OnItemClickListener {
    final GetAddressActivity activity;
    final CinemaListAdapter adapter;

    CinemaItemClickListener(GetAddressActivity activity, CinemaListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        CinemaVO cinema = (CinemaVO) adapter.getItem(i);
        activity.showCinema(cinema);
        activity.updateOkButton();
    }
}
