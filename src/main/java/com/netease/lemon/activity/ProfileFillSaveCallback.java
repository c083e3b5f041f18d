/*
 * Reloads the user after a profile save, passing true on success. On failure it first toasts a
 * short message asking the user to retry, then reloads with false.
 */
package com.netease.lemon.activity;

import android.widget.Toast;

import com.netease.lemon.storage.callback.BaseCallback;

class ProfileFillSaveCallback extends BaseCallback<Boolean> {

    final ProfileFillActivity activity;

    ProfileFillSaveCallback(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean t) {
        activity.loadUser(true);
    }

    @Override
    public void onError(Exception e) {
        activity.helper.showToastText("修改个人信息失败，请重试", Toast.LENGTH_SHORT);

        activity.loadUser(false);
    }
}
