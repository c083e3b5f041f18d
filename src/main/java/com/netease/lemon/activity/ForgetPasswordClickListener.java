/*
 * Login-screen click handler that leaves the app for a fixed recovery address, started from the
 * owning LoginActivity.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the account's password recovery page in the browser.
 */
class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_VIEW with an http Uri lets the system choose whichever app handles web links.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://account.example/getpasswd/RetakePassword.jsp"));
        activity.startActivity(intent);
    }
}
