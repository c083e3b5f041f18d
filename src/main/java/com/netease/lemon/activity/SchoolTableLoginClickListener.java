/*
 * Checks the course-table login form. When both fields are filled, it follows the activity's
 * channel with the account and password, reporting to calendarCallback.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.Toast;

import com.netease.lemon.storage.subscription.FollowSchoolTableRequestor;

class SchoolTableLoginClickListener implements View.OnClickListener {

    final SchoolTableLoginActivity activity;

    SchoolTableLoginClickListener(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String account = activity.accountInput.getText().toString();
        String password = activity.passwordInput.getText().toString();
        // The account is checked first, so a form with both fields empty only asks for the
        // account. Neither field is trimmed.
        if (account.equals("")) {
            activity.helper.showToastText("请输入账号", Toast.LENGTH_SHORT);
        } else if (password.equals("")) {
            activity.helper.showToastText("请输入密码", Toast.LENGTH_SHORT);
        } else {
            FollowSchoolTableRequestor.follow(activity.channelId, account, password, activity.calendarCallback);
        }
    }
}
