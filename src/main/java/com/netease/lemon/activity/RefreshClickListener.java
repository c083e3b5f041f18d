/*
 * A click listener that exits the owning activity through exitActivity, whatever view was clicked.
 */
package com.netease.lemon.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseActivity owner;
    RefreshClickListener(BaseActivity owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.exitActivity();
    }
}
