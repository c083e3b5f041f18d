/*
 * Binds the activity's return bar for the channel home page. Its back block finishes the activity
 * and its title shows the channel title; show and hide switch the bar between VISIBLE and GONE.
 */
package com.netease.lemon.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;

class ReturnBarController {
    final ChannelHomeEventsListFragment fragment;
    private View returnBar;
    private LinearLayout backBlock;
    private TextView titleView;
    ReturnBarController(final ChannelHomeEventsListFragment f) {
        fragment = f;
        // activity2 is refreshed before the bar is looked up in the activity layout, and
        // fragment.title must already be set by bindChannel.
        fragment.activity2 = fragment.getActivity();
        returnBar = fragment.activity2.findViewById(R.id.return_bar);
        backBlock = (LinearLayout) returnBar.findViewById(R.id.action_bar_back_block);
        titleView = (TextView) returnBar.findViewById(R.id.action_bar_title);

        backBlock.setOnClickListener(new BackBlockClickListener(this));
        titleView.setText(fragment.title);
    }

    public void show() {
        returnBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        returnBar.setVisibility(View.GONE);
    }
}
