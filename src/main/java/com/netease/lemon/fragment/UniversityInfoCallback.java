/*
 * Fills the school-timetable filter text with the user's university, adding the major when one is
 * present. User, student info and ext info are each null-checked, and a blank university leaves
 * the text untouched.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.po.schooltable.ExtInfo;
import com.netease.lemon.meta.po.schooltable.StudentInfo;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.StringUtil;

/**
 * 学校信息
 */
class UniversityInfoCallback extends BaseCallback<User> {
    final ChannelHomeEventsListFragment fragment;
    UniversityInfoCallback(final ChannelHomeEventsListFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(User user) {
        if (user != null) {
            StudentInfo studentInfo = user.getStudentInfo();
            if (studentInfo != null) {
                ExtInfo extInfo = studentInfo.getExtinfo();
                if (extInfo != null) {
                    String university = extInfo.getUniversityName();
                    if (!StringUtil.isBlank(university)) {
                        if (!StringUtil.isBlank(extInfo.getMajor())) {
                            // For example, university "A" with major "B" shows "A-B", while a
                            // blank major shows "A" alone.
                            university += "-" + extInfo.getMajor();
                        }
                        fragment.filterText.setText(university);
                        // Shown only while the channel is followed, the same rule
                        // FollowClickListener applies to timetables.
                        fragment.filterText.setVisibility(fragment.followed ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // Errors go only to the base handler, and the filter text keeps its previous content.
        super.onError(e);
    }
}
