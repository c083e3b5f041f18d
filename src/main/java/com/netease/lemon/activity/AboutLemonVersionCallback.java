/*
 * Handles the result of a manual version check started from the about screen. Either outcome first
 * dismisses the progress dialog and clears the activity's checking flag. On success, the first
 * dash-separated part of the server version is compared with the installed version code. That
 * comparison leads to a toast, an update dialog, or no message.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.ToastUtil;

class AboutLemonVersionCallback extends BaseCallback<ClientVersion> {
    final AboutLemonActivity activity;

    AboutLemonVersionCallback(AboutLemonActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ClientVersion clientVersion) {
        activity.progressDialog.dismiss();
        activity.checking = false;

        // A null result counts as a failed check and leaves the update hint as it was.
        if (clientVersion == null) {
            ToastUtil.showToastResource(R.string.msg_check_updated_fail);
        } else {
            int latestVerCode;
            String[] versions = clientVersion.getVersion().split("-");
            // Only the leading part is used, so "25-23-20" yields 25. A non-numeric part returns
            // here with the hint still showing.
            try {
                latestVerCode = Integer.parseInt(versions[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            int currentVerCode = activity.helper.getVersionCode();
            if (currentVerCode == latestVerCode) {
                ToastUtil.showToastResource(R.string.msg_latest_version);
            } else if (currentVerCode < latestVerCode) {
                activity.downloadUrl = clientVersion.getInfo();
                activity.showUpdateDialog();
            }
            // This is reached whether the installed code is equal, older or newer, so any parsed
            // answer clears the saved need-update flag and hides the hint. A newer installed code
            // gets no message at all.
            activity.prefs.putBoolean2("prefs_version_need_update", false);
            activity.updateHint.setVisibility(View.GONE);
        }
    }

    public void onError(Exception e) {
        activity.progressDialog.dismiss();
        activity.checking = false;
        ToastUtil.showToastResource(R.string.msg_check_updated_fail);
    }
}
