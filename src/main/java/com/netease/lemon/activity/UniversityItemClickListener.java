/*
 * Handles a tap in the university list. It looks up the tapped name in the university DAO and
 * stores its id on the activity, then either opens college selection for that university or, when
 * it has no colleges, returns the id to the caller and finishes.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.db.dao.UniversityDao;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.vo.University;

import java.util.List;

class UniversityItemClickListener implements AdapterView.OnItemClickListener {

    final SelectUniversityActivity activity;

    UniversityItemClickListener(SelectUniversityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String cityName = (String) activity.adapter.getItem(position);
        University university = UniversityDao.getInstance().getByName(cityName);
        // An unknown name gives id 0L, which is still used for the college lookup and can be
        // returned as the result.
        if (university != null)
            activity.chosenUniversityId = university.getId();
        else
            activity.chosenUniversityId = 0L;
        List<College> collegeList = CollegeManager.getInstance().listByUniversityId(
                activity.chosenUniversityId);
        // A null or empty college list counts as no colleges, so the university id is returned
        // directly.
        if (collegeList != null && collegeList.size() > 0) {
            // collegeRequestCode tags the college screen's result so the activity can tell it
            // apart from others.
            activity.helper
                    .openSelectCollege(activity.collegeRequestCode, activity.chosenUniversityId);
        }
        else {
            Intent data = new Intent();
            // Stored as a long, so readers must use getLongExtra.
            data.putExtra("choose_university_id", activity.chosenUniversityId);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

}
