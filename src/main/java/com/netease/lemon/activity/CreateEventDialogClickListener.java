/*
 * Builds and shows the activity's fee dialog, calling create again on every click.
 */
package com.netease.lemon.activity;

import android.view.View;

class CreateEventDialogClickListener implements View.OnClickListener {
    final CreateEventActivity activity;
    CreateEventDialogClickListener(CreateEventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.feeDialog.create().show();
    }
}
