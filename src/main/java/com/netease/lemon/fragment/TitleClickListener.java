/*
 * Click handler on the header page title; it finishes the hosting activity, the same action as the
 * back button.
 */
package com.netease.lemon.fragment;

import android.view.View;

/**
 * 标题返回
 */
class TitleClickListener implements View.OnClickListener {
    final ChannelHomeEventsListFragment fragment;
    TitleClickListener(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
