/*
 * Caches the name, address and grade widgets of a restaurant row; RestaurantListAdapter.createView
 * fills them in.
 */
package com.netease.lemon.adapter;

import android.widget.TextView;

import com.netease.lemon.widget.GradeView;

class RestaurantViewHolder{
    final RestaurantListAdapter adapter;

    public TextView name;
    public TextView address;
    public GradeView grade;

    RestaurantViewHolder(RestaurantListAdapter adapter){
        this.adapter = adapter;
    }
}
