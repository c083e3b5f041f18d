/*
 * Handles the home tab's background version check. The server version is split on dashes into
 * latest, hint and force version codes. When the installed code is older than latest, the download
 * URL is saved and the need-update markers are set once per new latest version. A force or
 * optional update dialog may also appear. Otherwise the markers are cleared and the me tab badge
 * is hidden. A null result or an error changes nothing.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.meta.vo.ClientVersion;
import com.netease.lemon.storage.callback.BaseCallback;

class HomeTabVersionCallback extends BaseCallback<ClientVersion> {
    final HomeTabActivity activity;

    HomeTabVersionCallback(HomeTabActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ClientVersion clientVersion) {
        if (clientVersion != null) {
            String[] versions = clientVersion.getVersion().split("-");
            int latestVerCode;
            try {
                latestVerCode = Integer.parseInt(versions[0]);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            int currentVerCode = activity.helper.getVersionCode();
            if (currentVerCode < latestVerCode) {
                activity.downloadUrl = clientVersion.getInfo();
                int previousVerCode = activity.preferences.getInt("prefs_previous_version");
                // The flags are rewritten only when this latest version differs from the stored
                // one, so a hint already read stays read for a repeat of the same version.
                if (previousVerCode == 0 || previousVerCode != latestVerCode) {
                    activity.preferences.putBoolean2("prefs_version_need_update", true);
                    activity.preferences.putInt2("prefs_previous_version", latestVerCode);
                    activity.preferences.putBoolean2("prefs_is_version_hint_read", false);
                    activity.meTabUnreadView.setVisibility(View.VISIBLE);
                }

                // The force code is read only when there are exactly three parts. With "25-23-20",
                // installed 19 gets the forced dialog and installed 22 does not.
                if (versions.length == 3 && !versions[2].equals("")) {
                    int forceVerCode;
                    try {
                        forceVerCode = Integer.parseInt(versions[2]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (currentVerCode <= forceVerCode) {
                        activity.showForceUpdateDialog();
                        activity.isChecking = true;
                    }
                }

                // Installed 22 with hint 23 shows the optional dialog, but not once the forced
                // dialog has set isChecking. A bad force code returns before this point.
                if (versions.length >= 2 && !versions[1].equals("")) {
                    int hintVerCode;
                    try {
                        hintVerCode = Integer.parseInt(versions[1]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    if (currentVerCode <= hintVerCode && !activity.isChecking) {
                        activity.showUpdateDialog();
                    }
                }
            } else {
                activity.preferences.putBoolean2("prefs_version_need_update", false);
                activity.preferences.putBoolean2("prefs_is_version_hint_read", true);
                activity.meTabUnreadView.setVisibility(View.GONE);
            }
        }
    }

    public void onError(Exception e) {
    }
}
