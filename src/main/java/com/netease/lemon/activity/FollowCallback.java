/*
 * Result callback for a follow request from a person's home page: success reloads the profile.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.ErrorCode;
import com.netease.lemon.meta.vo.FollowingVO;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class FollowCallback extends BaseCallback<FollowingVO> {

    final PersonHomeActivity activity;

    FollowCallback(PersonHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FollowingVO result) {
        activity.loadProfile();
    }
    @Override
    public void onError(Exception e) {
        super.onError(e);
        // After the base error handling, an API error whose code string equals the LIMITED code
        // also shows a follow-limited toast; other errors get no extra message.
        if (e instanceof ApiException && ((ApiException)e).getErrorCode().equals(ErrorCode.LIMITED.toString())) {
            ToastUtil.showToastResource(R.string.follow_limited);
        }
    }
}
