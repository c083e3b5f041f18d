/*
 * Item click handler for the movie list on the address screen. The clicked position is read from
 * the adapter given at construction and the movie is shown. The OK button is then re-evaluated.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.adapter.MovieListAdapter;
import com.netease.lemon.meta.vo.MovieVO;

class MovieItemClickListener implements AdapterView.OnItemClickListener {
    final GetAddressActivity activity;
    final MovieListAdapter adapter;

    MovieItemClickListener(GetAddressActivity activity, MovieListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MovieVO movie = (MovieVO) adapter.getItem(i);
        activity.showMovie(movie);
        activity.updateOkButton();
    }
}
