/*
 * Hides the state tip and calls doRefresh, which does nothing while a request is already loading.
 */
package com.netease.lemon.widget;

import android.view.View;

class StateTipClickListener implements View.OnClickListener {
    final BaseListLoader owner;

    StateTipClickListener(BaseListLoader baseListLoader) {
        this.owner = baseListLoader;
    }

    @Override
    public void onClick(View v) {
        owner.stateTipLayout.setVisibility(View.GONE);
        owner.doRefresh();
    }
}
