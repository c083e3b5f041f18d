/*
 * Forwards a tapped address row to the adapter's select listener, passing the row's displayed name
 * text as the chosen address.
 */
package com.netease.lemon.adapter;

import android.view.View;

class AddressClickListener implements View.OnClickListener{

    final AddressAdapter adapter;

    AddressClickListener(AddressAdapter adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View v) {
        AddressViewHolder holder = (AddressViewHolder) v.getTag();
        String addressCode=holder.nameView.getText().toString();
        adapter.listener.onAddressSelected(addressCode);

    }
}
