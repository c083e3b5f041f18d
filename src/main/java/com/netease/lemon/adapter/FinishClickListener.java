/*
 * Attached to the finish view on the last introduction page, and reaches the activity through the
 * adapter's activity field.
 */
package com.netease.lemon.adapter;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final IntroducePagerAdapter adapter;

    FinishClickListener(IntroducePagerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Hands finishing the intro to the activity.
        adapter.activity.onFinish();
    }
}
