/*
 * Receives the looked-up channel and builds the page. The header is added to the list, then the
 * channel is bound, then the return bar, scroll listener and header buttons are attached, in that
 * order.
 */
package com.netease.lemon.fragment;

import android.util.Log;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.callback.BaseCallback;

/**
 * 频道信息
 */
class ChannelLoadCallback extends BaseCallback<ChannelVO> {
    final ChannelHomeEventsListFragment fragment;
    ChannelLoadCallback(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(ChannelVO result) {
        // 设置头信息
        fragment.listView.addHeaderView(fragment.headerView);
        fragment.listView.resetHeader();
        // 绑定频道信息
        fragment.bindChannel(result);
        // 新增返回按钮条
        fragment.actionBar = new ReturnBarController(fragment);
        fragment.listView.setOnScrollListener(new ScrollListener(fragment));
        // 为headerView绑定返回和标题按钮
        fragment.bindHeaderButtons();
    }

    @Override
    public void onError(Exception e) {
        // On failure only a log line is written; the header stays off the list and no filter is
        // bound.
        Log.e("ChannelHomeEventsListFragment", "Failed to request channelVO list");
    }
}
