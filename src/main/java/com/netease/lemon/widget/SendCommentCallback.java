/*
 * Handles the result of sending a comment: on success the returned item is added to the
 * presenter's CommentSource, and on failure the base handling runs before an ApiException's error
 * code picks a toast.
 */
package com.netease.lemon.widget;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class SendCommentCallback extends BaseCallback {
  final InputPanelPresenter owner;

  SendCommentCallback(InputPanelPresenter owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Object obj) {
    owner.source.addItem(obj);
  }

  @Override
  public void onError(Exception e) {
    super.onError(e);
    if (e instanceof ApiException) {
      ApiException ex = (ApiException) e;
      // Keyword rejection, blocking and a missing event each get their own message, and blocking
      // is split further by target, where an unmatched target shows no toast. Any other code falls
      // back to the source's own error text, and non-API exceptions get only the base handling.
      String code = ex.getErrorCode();
      if (code.equals(ErrorCode.KEYWORD_REJECT.toString())) {
        ToastUtil.showToastResource(R.string.keyword_reject);
      } else if (code.equals(ErrorCode.BLOCKED.toString())) {
        String reason = ex.getTarget();
        if (reason.equals("event")) {
          ToastUtil.showToastResource(R.string.msg_prohibited_event);
        } else if (reason.equals("response")) {
          ToastUtil.showToastResource(R.string.msg_prohibited_response);
        } else if (reason.equals("reply comment")) {
          ToastUtil.showToastResource(R.string.msg_prohibited_reply);
        }
      } else if (code.equals(ErrorCode.EVENT_NOT_EXIST.toString())){
        ToastUtil.showToastResource(R.string.send_comment_fail_event_not_exist);
      } else {
        ToastUtil.showToastResource(owner.source.getErrorResId());
      }
    }
  }
}
