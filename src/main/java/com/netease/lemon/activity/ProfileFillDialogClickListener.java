/*
 * Shows the dialog that the profile-fill activity has prepared and holds, each time the view is
 * clicked.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileFillDialogClickListener implements View.OnClickListener {

    final ProfileFillActivity activity;

    ProfileFillDialogClickListener(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.show();
    }
}
