/*
 * Validates the chosen time range and returns it to the caller. The end time counts only while the
 * end block is visible. An end before the start, or a start earlier than now, shows a toast and
 * keeps the screen open.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.util.ToastUtil;

import java.util.Date;

class EndTimeConfirmListener implements View.OnClickListener {

    final SelectTimeActivity activity;

    EndTimeConfirmListener(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int hasEndDate;
        // 1 while the end block is visible, 0 when it is gone or invisible.
        if (activity.endBlockView.getVisibility() == View.VISIBLE)
            hasEndDate = 1;
        else
            hasEndDate = 0;

        // 如果开始时间大于结束时间
        if (activity.startMillis > activity.endMillis && hasEndDate != 0) {
            // 提示结束时间比开始时间还早
            ToastUtil.showToastResource(R.string.small_end_date);
        } else if (activity.startMillis < new Date().getTime()) {
            // 开始时间早于当前时间
            ToastUtil.showToastResource(R.string.no_earlier_than_now);
        } else {
            // 返回
            Intent data = new Intent();
            // Example: start 10:00 and end 09:00 with the end block hidden passes the first check,
            // so only the start extra is sent and endMillis is ignored.
            data.putExtra("com.netease.lemon.START_TIME", activity.startMillis);
            if (hasEndDate != 0)
                data.putExtra("com.netease.lemon.END_TIME", activity.endMillis);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
