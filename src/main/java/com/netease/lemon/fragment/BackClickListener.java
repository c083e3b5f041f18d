/*
 * Click handler for the header back button; it finishes the activity hosting the channel home
 * fragment.
 */
package com.netease.lemon.fragment;

import android.view.View;

/**
 * 返回键
 */
class BackClickListener implements View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    BackClickListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
