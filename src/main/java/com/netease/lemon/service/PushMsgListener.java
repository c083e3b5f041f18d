/*
 * Callback that receives a batch of push messages as a list.
 */
package com.netease.lemon.service;

import com.netease.lemon.meta.vo.PushMsg;

import java.util.List;

public interface PushMsgListener {
    void onPushMessages(List<PushMsg> messageList);
}
