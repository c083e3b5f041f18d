/*
 * List item listener that passes the string at the tapped position of the activity's college
 * adapter to chooseCollege.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.AdapterView;

class CollegeItemClickListener implements AdapterView.OnItemClickListener {

    final SelectCollegeActivity activity;

    CollegeItemClickListener(SelectCollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items must be Strings, or this cast throws ClassCastException.
        String cityName = (String) activity.collegeAdapter.getItem(position);
        activity.chooseCollege(cityName);
    }
}
