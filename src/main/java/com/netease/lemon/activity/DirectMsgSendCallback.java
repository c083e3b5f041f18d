/*
 * Handles the result of sending a direct message. On success, the returned message is added to the
 * conversation adapter and a send event is counted; on failure, a toast is shown.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class DirectMsgSendCallback extends BaseCallback<DirectMsgVO> {
    final ConversationActivity activity;
    DirectMsgSendCallback(ConversationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(DirectMsgVO result) {
        activity.messageAdapter.addMessage(result);
        // statistic
        StatisticService.logLowLevel(StatisticEvent.SEND_DM, 1);
    }

    @Override
    public void onError(Exception exception) {
        // The base error handling runs first, then the failure toast is shown.
        super.onError(exception);
        ToastUtil.showToastResource(R.string.send_message_fail);
    }
}
