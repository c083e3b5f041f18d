/*
 * Updates a home tab dialog's positive button from one download progress value. When isChecking is
 * set the update dialog is used; otherwise the downloaded dialog is shown first and used. -1 marks
 * an error and re-enables the button, and 100 shows installing. 101 completes, and any other value
 * shows a percentage.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.widget.LemonAlertDialog;

class HomeTabProgressUpdater implements Runnable {
    final HomeTabServiceProgressListener owner;
    final int position;

    HomeTabProgressUpdater(HomeTabServiceProgressListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void run() {
        LemonAlertDialog dialog;
        if (owner.owner.activity.isChecking) {
            dialog = owner.owner.activity.updateDialog;
        } else {
            owner.owner.activity.showDownloadedDialog();
            dialog = owner.owner.activity.downloadedDialog;
        }

        if (position == -1) {
            dialog.setPositiveText(owner.owner.activity.getString(R.string.btn_update_error));
            dialog.setPositiveEnabled(true);
        } else if (position == 100) {
            dialog.setPositiveText(owner.owner.activity.getString(R.string.btn_update_installing));
        } else if (position == 101) {
            if (owner.owner.activity.isChecking) {
                dialog.setPositiveText(owner.owner.activity.getString(R.string.btn_update_ok));
                dialog.setPositiveEnabled(true);
            } else {
                // A value of 101 outside a check hides the downloaded dialog instead of offering
                // the OK button.
                dialog.create().hide();
            }
        } else {
            // A value of 42 shows the updating text, two spaces and 42%, with the button disabled.
            dialog.setPositiveText(owner.owner.activity.getString(R.string.btn_updating_percentage) + "  " + position + "%");
            dialog.setPositiveEnabled(false);
        }
    }
}
