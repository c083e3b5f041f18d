/*
 * Reports event deletion failures: the base handler runs first, then an ApiException adds a toast
 * chosen by error code.
 */
package com.netease.lemon.storage.callback;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.util.ToastUtil;

/**
 * 删除活动的Callback, 处理error code错误
 */
public class DeleteEventCallback extends BaseCallback<Boolean> {

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            String errorCode = ae.getErrorCode();
            String targetType = ae.getTargetType();
            // BLOCKED is specific only for an event target; otherwise the code is checked against
            // EVENT_NOT_EXIST and then falls back to the generic delete failure.
            if (errorCode.equals(ErrorCode.BLOCKED.toString()) && targetType.equals("event")) {
                ToastUtil.showToastResource(R.string.msg_prohibited_delete_event_fail);
            } else if (errorCode.equals(ErrorCode.EVENT_NOT_EXIST.toString())) {
                ToastUtil.showToastResource(R.string.del_event_fail_not_exist);
            } else {
                ToastUtil.showToastResource(R.string.delete_fail);
            }
        }
    }
}
