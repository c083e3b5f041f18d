/*
 * Opens the signature editor through the activity's helper when clicked, with 4 as the request
 * code.
 */
package com.netease.lemon.activity;

import android.view.View;

class ProfileFillOptionFourListener implements View.OnClickListener {

    final ProfileFillActivity activity;

    ProfileFillOptionFourListener(ProfileFillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.helper.openModifySignature(4);
    }
}
