/*
 * Lists the colleges of one university from the local database and returns the chosen college id
 * with the university id as the result, then finishes. A university with no colleges returns at
 * once with college id 0, before the list view is bound. The id travels in through the intent and
 * out again in the result.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.meta.po.College;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学院Activity<br>
 * 需要传入参数long choose_university_id
 */
public class SelectCollegeActivity extends BaseActivity {

    private ListView collegeList;
    ArrayAdapter<String> collegeAdapter;
    private Long universityId;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.select_college);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_college);
        readIntent();
        initCollegeList();
        initActionBar();
    }

    private void readIntent() {
        Intent schoolSelectIntent = getIntent();
        // Defaults to 0 when the extra is missing; it is stored boxed as a Long.
        universityId = schoolSelectIntent.getLongExtra("choose_university_id", 0L);
    }

    private void initCollegeList() {
        final List<String> collegeNames = new ArrayList<String>();
        // The adapter wraps collegeNames, which is filled below and only then attached to the
        // ListView.
        collegeAdapter = new ArrayAdapter<String>(this,
                R.layout.simple_list_item_1, collegeNames);
        // 从本地数据库中查询该学校的所有学院
        List<College> colleges = CollegeManager.getInstance().listByUniversityId(
                universityId.longValue());
        // 没有院系的学校跳过选择院系
        if (colleges == null || colleges.size() <= 0) {
            // Finishes with college id 0 without showing the list.
            chooseCollege(null);
            return;
        }
        for (College i : colleges) {
            collegeNames.add(i.getName());
        }
        collegeList = (ListView) findViewById(R.id.college_list);
        collegeList.setAdapter(collegeAdapter);
        collegeList.setOnItemClickListener(new CollegeItemClickListener(this));
    }

    /**
     * 选择一所学院之后将其 Id 和上个界面传过来的 Id 进行封装
     * 
     * @param name 学院名称，为 null 时学院 Id 为 0
     */
    public void chooseCollege(String name) {
        // Stays 0 when name is null or no college has that name.
        long result = 0;
        if (name != null) {
            // 从本地数据库中查询 name 对应的 Id
            List<College> colleges = CollegeManager.getInstance().listByUniversityId(universityId.longValue());
            if (colleges != null) {
                for (College c : colleges) {
                    if (c.getName().equals(name)) {
                        result = c.getId();
                        break;
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("choose_college_id", result);
        // universityId is a Long, so Java resolves this to the Serializable overload of putExtra,
        // not the long one.
        intent.putExtra("choose_university_id", universityId);
        this.setResult(RESULT_OK, intent);
        finish();
    }
}
