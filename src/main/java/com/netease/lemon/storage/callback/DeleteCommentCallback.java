/*
 * Reports comment deletion failures, adding a toast for API errors after the base handler has run.
 */
package com.netease.lemon.storage.callback;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.util.ToastUtil;

/**
 * 删除评论的Callback，处理屏蔽错误码错
 */
public class DeleteCommentCallback extends BaseCallback<Boolean> {


    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            String errorCode = ae.getErrorCode();
            String targetType = ae.getTargetType();
            // BLOCKED counts only with a comment target; BLOCKED on another target falls through
            // to the not-exist check and then to the generic failure.
            if (errorCode.equals(ErrorCode.BLOCKED.toString()) && targetType.equals("comment")) {
                ToastUtil.showToastResource(R.string.msg_prohibited_delete_comment_fail);
            } else if (errorCode.equals(ErrorCode.COMMENT_NOT_EXIST.toString())) {
                ToastUtil.showToastResource(R.string.remove_comment_fail_comment_not_exist);
            } else {
                ToastUtil.showToastResource(R.string.remove_comment_fail);
            }
        }
    }
}
