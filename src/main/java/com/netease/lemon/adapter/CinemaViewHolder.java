/*
 * Holds the name, address and grade widgets of one cinema row, so each is looked up only once per
 * row view.
 */
package com.netease.lemon.adapter;

import android.widget.TextView;

import com.netease.lemon.widget.GradeView;

class CinemaViewHolder{
    final CinemaListAdapter adapter;

    public TextView name;
    public TextView address;
    public GradeView grade;

    CinemaViewHolder(CinemaListAdapter adapter){
        this.adapter = adapter;
    }
}
