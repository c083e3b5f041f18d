/*
 * Portrait click handler: when the network is connected it opens the portrait shower for the name
 * given at construction; offline, the click does nothing.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.util.NetworkUtil2;

class PersonHomeUserClickListener implements View.OnClickListener {

    final PersonHomeActivity activity;

    private String targetName;

    public PersonHomeUserClickListener(PersonHomeActivity activity, String targetName) {
        this.activity = activity;
        this.targetName = targetName;
    }

    @Override
    public void onClick(View v) {
    	if (NetworkUtil2.isConnected()) {
    		activity.helper.openPortraitShower(targetName);
    	}
    }
}
