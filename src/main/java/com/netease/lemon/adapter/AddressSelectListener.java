/*
 * Receives the address text of a row tapped in AddressAdapter.
 */
package com.netease.lemon.adapter;

public interface AddressSelectListener {
	void onAddressSelected(String adress);
}
