/*
 * Handles the reply to a profile reset on the fill screen. Success drops all cached sizes of the
 * session user's portrait, reloads the user and shows a success dialog. Failure runs the base
 * error handling and then shows a failure dialog.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.widget.LoadingDialogManager;

class ProfileFillResetCallback extends BaseCallback<Boolean> {
    final ProfileFillActivity activity;

    ProfileFillResetCallback(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean t) {
        BitmapCache.getInstance().removeAllSizes(UserSession.getUser().getEmailMd5());
        // Passes false here, while ProfileFillSaveCallback passes true after a successful save.
        activity.loadUser(false);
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
