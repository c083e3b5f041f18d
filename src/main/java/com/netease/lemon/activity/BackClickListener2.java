/*
 * Click listener that closes the settings activity it holds by calling finish on it whenever its
 * view is tapped.
 */
package com.netease.lemon.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final SettingsActivity activity;

    BackClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish(); // 关闭
    }
}
