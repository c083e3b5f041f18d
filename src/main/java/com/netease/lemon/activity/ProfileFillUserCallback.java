/*
 * Binds a loaded user into the profile-fill activity. A null result is ignored, leaving the views
 * as they are, and errors get only the inherited BaseCallback handling.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.callback.BaseCallback;

class ProfileFillUserCallback extends BaseCallback<User> {

    final ProfileFillActivity activity;

    ProfileFillUserCallback(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        if (user != null) {
            activity.bindUser(user);
        }
    }
}
