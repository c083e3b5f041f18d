package com.netease.lemon.activity;

import android.view.View;

class MessageLayoutChangeListener implements View.OnLayoutChangeListener {

    final MessageActivity activity;

    MessageLayoutChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Removes itself first, so the indicator is positioned on the first layout pass only.
        activity.scrollLine.removeOnLayoutChangeListener(activity.layoutChangeListener);
        int index = activity.viewPager.getCurrentItem();
        if (index != 0) {
            // Offset is the negated page index times the line width, e.g. tab 2 at width 240 gives -480;
            // tab 0 needs no move.
            final int curItem = -index * activity.scrollLine.getWidth();
            final int curScroll = activity.scrollLine.getScrollY();
            activity.scrollTabLine(curItem, curScroll);
        }
    }
}
