/*
 * Caches a movie row's name and grade views; MovieListAdapter.createView fills them in.
 */
package com.netease.lemon.adapter;

import android.widget.TextView;

import com.netease.lemon.widget.GradeView;

class MovieViewHolder{
    final MovieListAdapter adapter;

    public TextView name;
    public GradeView grade;

    MovieViewHolder(MovieListAdapter adapter){
        this.adapter = adapter;
    }
}
