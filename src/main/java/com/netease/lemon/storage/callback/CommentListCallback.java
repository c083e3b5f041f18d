/*
 * Shows a toast when loading a comment or response list fails, picking the message from the API
 * error code and target type.
 */
package com.netease.lemon.storage.callback;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.util.ToastUtil;

/**
 * 处理获取评论列表错误
 */
public class CommentListCallback extends BaseCallback<SearchResult<CommentVO>> {


    /**
     * Does not call the base handler, so only ApiException produces a toast here.
     */
    @Override
    public void onError(Exception e) {

        if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            String errorCode = ae.getErrorCode();
            String targetType = ae.getTargetType();
            // For BLOCKED, an event target means its responses could not be loaded and a response
            // target means its comments could not; any other target gets the generic list failure.
            if (errorCode.equals(ErrorCode.BLOCKED.toString())) {
                if (targetType.equals("event")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_get_responses_fail);
                } else if (targetType.equals("response")) {
                    ToastUtil.showToastResource(R.string.msg_prohibited_get_comments_fail);
                } else {
                    ToastUtil.showToastResource(R.string.msg_get_reponse_comment_list_fail);
                }
            } else {
                ToastUtil.showToastResource(R.string.msg_get_reponse_comment_list_fail);
            }
        }
    }
}
