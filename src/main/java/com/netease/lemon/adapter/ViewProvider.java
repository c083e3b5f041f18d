/*
 * Contract for building or binding the list row view at a position.
 */
package com.netease.lemon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ViewProvider {

	View getView(int position, View convertView, ViewGroup parent);
}
