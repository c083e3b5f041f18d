/*
 * School-table login click handler that reads the recovery address from the activity rather than
 * from a fixed string.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the password recovery page in the browser.
 */
class SchoolTableForgetPasswordListener implements View.OnClickListener {

    final SchoolTableLoginActivity activity;

    SchoolTableForgetPasswordListener(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // retakePasswordUrl is read on each click, so a value set after construction still
        // applies.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.retakePasswordUrl));
        activity.startActivity(intent);
    }
}
