/*
 * Holds one address row's name view, selection check and expand arrow.
 */
package com.netease.lemon.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 地址列表单元的ViewHolder
 */
class AddressViewHolder {

	/** 地址名 */
	TextView nameView;

	ImageView selectedIcon;
	ImageView expandIcon;
}
