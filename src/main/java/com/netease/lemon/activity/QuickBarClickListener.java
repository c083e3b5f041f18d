/*
 * Scrolls the comment list back to the top on a quick bar tap, using the commentManager that
 * EventDetailCallback assigns.
 */
package com.netease.lemon.activity;

import android.view.View;

class QuickBarClickListener implements View.OnClickListener {

    final EventQuickBar holder;
    final EventDetailActivity activity;

    QuickBarClickListener(EventQuickBar holder, EventDetailActivity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        holder.activity.commentManager.scrollToTop();
    }
}
