/*
 * Handles operation failures the same way as EventOperationCallback: base handler first, then a
 * toast picked from the ApiException code and target type.
 */
package com.netease.lemon.storage.callback;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.util.ToastUtil;

/**
 * 回应Callback，处理活动被屏蔽的提示
 */
public class ResponseOperationCallback extends BaseCallback<Boolean> {

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            String errorCode = ae.getErrorCode();
            String targetType = ae.getTargetType();
            // Any BLOCKED code stops here, with the prohibited message only for an event target,
            // so EVENT_NOT_EXIST is checked only for other codes.
            if (errorCode.equals(ErrorCode.BLOCKED.toString())) {
                if (targetType.equals("event")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_operation_fail);
                } else {
                    ToastUtil.showToastResource(R.string.msg_operation_fail);
                }
            } else if (errorCode.equals(ErrorCode.EVENT_NOT_EXIST.toString())) {
                ToastUtil.showToastResource(R.string.msg_operation_fail_event_not_exist);
            } else {
                ToastUtil.showToastResource(R.string.msg_operation_fail);
            }
        }
    }
}
