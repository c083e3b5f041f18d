/*
 * Handles the result of saving the completed profile. On success it evicts every cached size of
 * the session user's portrait, refreshes the activity's profile from its user, and shows a success
 * dialog. On error it runs the base error handling and then shows a failure dialog.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.LoadingDialogManager;

class ProfileCompleteSaveCallback extends BaseCallback<Boolean> {

    final ProfileCompleteActivity activity;

    ProfileCompleteSaveCallback(ProfileCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean t) {
        // The cache is keyed by the session user's email hash, so every size of that portrait is
        // dropped together.
        BitmapCache.getInstance().removeAllSizes(UserSession.getUser().getEmailMd5());
        activity.refreshProfile(activity.user);
        LoadingDialogManager.getInstance(LemonApplication.getLemonApp()).showSuccess(
            R.drawable.uploading_success, R.string.loading_complete);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        LoadingDialogManager.getInstance(LemonApplication.getLemonApp()).showError(
            R.drawable.uploading_fail, R.string.loading_fail);

    }
}
