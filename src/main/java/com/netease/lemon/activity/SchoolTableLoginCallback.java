/*
 * Handles the course-table import reply. Success toasts, returns RESULT_OK to the caller and
 * finishes. An ApiException with status FAIL toasts a message chosen by its string code.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.netease.lemon.exception.ApiException;
import com.netease.lemon.meta.vo.calendar.UserCalendarVO;
import com.netease.lemon.storage.callback.BaseCallback;

class SchoolTableLoginCallback extends BaseCallback<UserCalendarVO>{

    final SchoolTableLoginActivity activity;

    SchoolTableLoginCallback(SchoolTableLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserCalendarVO vo) {
        Log.d("SchoolTableLoginActivity", "Login!");
        activity.helper.showToastText("登录成功", Toast.LENGTH_SHORT);
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        if (e instanceof ApiException) {
            ApiException exception = (ApiException)e;
            // Only status FAIL is handled. Other statuses and other exception types get no
            // message.
            if (exception.getStatus().equals("FAIL")) {
                // Codes are strings: 1 means bad format, 2 an unknown account, 3 a wrong account
                // or password. With the literal on the left, a null code falls through safely.
                if ("1".equals(exception.getCode())) {
                    activity.helper.showToastText("帐号密码格式错误", Toast.LENGTH_SHORT);
                } else if ("2".equals(exception.getCode())) {
                    activity.helper.showToastText("账号不存在", Toast.LENGTH_SHORT);
                } else if ("3".equals(exception.getCode())) {
                    activity.helper.showToastText("帐号或密码错误", Toast.LENGTH_SHORT);
                } else if ("5".equals(exception.getCode())) {
                    // Code 5 means the timetable is empty. It also closes the screen, without
                    // setting a result.
                    activity.helper.showToastText("课程表为空，请先去超级课程表手机客户端选课哦~", Toast.LENGTH_SHORT);
                    activity.finish();
                } else if (exception.getCode() != null){
                    activity.helper.showToastText("导入课表失败，请重新尝试", Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
