/*
 * Click handler that changes the visibility of the owner's data-state tip layout and then calls
 * the owner's startLoad.
 */
package com.netease.lemon.fragment;

import android.view.View;

class HideClickListener implements android.view.View.OnClickListener {
	final BaseListFragment owner;

	HideClickListener(BaseListFragment baselistfragment) {
		super();
		owner = baselistfragment;
	}
	
	public final void onClick(View v) {
		owner.dataStateTipLayout.setVisibility(8);
		owner.startLoad();
	}
}
