/*
 * Click handler owned by an AboutLemonActivity, which serves as the dialog's context; each click
 * builds a new dialog from string resources and shows it.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.widget.LemonAlertDialog;

/**
 * Shows the privacy terms in a dialog that OK closes.
 */
class AboutLemonPrivacyListener implements View.OnClickListener {
    final AboutLemonActivity activity;

    AboutLemonPrivacyListener(AboutLemonActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A null listener gives OK no work of its own, so the click changes nothing but the
        // dialog.
        new LemonAlertDialog(activity)
                .setTitle(R.string.title_privacy)
                .setContent(R.string.msg_privacy)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
    }
}
