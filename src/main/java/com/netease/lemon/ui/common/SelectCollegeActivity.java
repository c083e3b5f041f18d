/*
 * Lists the colleges of one university and returns the chosen college id together with the
 * university id. initData reads the university id and writes a header naming the university.
 * initViews loads that university's colleges from CollegeDao, with the user's stored college as
 * the current entry. onCollegeSelected maps a picked name back to its id before finishing with
 * RESULT_OK.
 */
package com.netease.lemon.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.storage.db.dao.CollegeDao;
import com.netease.lemon.storage.db.dao.UniversityDao;

import java.util.ArrayList;
import java.util.List;

public class SelectCollegeActivity extends BaseActivity{
    private TextView resultMsgView;
    private Long universityId;

    private ListView listView;
    private SelectAdapter adapter;
    private SelectCallback callback = new CollegeSelectListener(this);

    @Override
    protected String getActionBarTitle(){
        return getResources().getString(R.string.select_college);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_college);

        initData();

        initViews();

        initActionBar();
    }

    private void initData() {
        // 0 when the caller passed no id.
        universityId = getIntent().getLongExtra("choose_university_id", 0);
        resultMsgView = (TextView)findViewById(R.id.tv_result_msg);
        University university = UniversityDao.getInstance().getUniversityById(universityId);
        String name = university.getName();
        if( name == null ){
            name = "";
        }
        // The highlight starts at offset 4 because "以下是 " is four characters; for a
        // three-character name the span covers 4 to 7, and a null name becomes an empty span.
        SpannableString ss = new SpannableString("以下是 " + name + " 的专业:");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_radio_button_selected)),4, 4+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultMsgView.setText(ss);
    }

    private void initViews() {
        List<String> colleges = new ArrayList<String>();

        // The user's current college name is passed to the adapter as the selected entry, or null
        // if it is not found.
        College college = CollegeDao.getInstance().getCollegeById(UserStorage.getUserInfo().getCollegeId());
        String current;
        if( college != null ){
            current = college.getName();
        }else{
            current = null;
        }

        List<College> collegesFromDao = CollegeDao.getInstance().getCollegesByUniversityId(universityId);
        // With no colleges the activity returns at once with college id 0 instead of showing an
        // empty list.
        if( collegesFromDao == null || collegesFromDao.size() <= 0 ){
            onCollegeSelected(null);
            return;
        }
        for(College c1 : collegesFromDao){
            colleges.add(c1.getName());
        }

        listView = (ListView) findViewById(R.id.college_list);
        adapter = new SelectAdapter(this, colleges, current, callback, false, null);
        listView.setAdapter(adapter);

        listView.setDivider(null);
    }

    public void onCollegeSelected(String name) {
        // Stays 0 when the name is null or matches no college of this university.
        long id = 0L;
        if( name != null ){
            // Matches by name against a fresh query and takes the first hit, so duplicate names
            // resolve to the earlier college.
            List<College> colleges = CollegeDao.getInstance().getCollegesByUniversityId(universityId);
            if( colleges != null ){
                for(College college : colleges){
                    if(college.getName().equals(name)){
                        id = college.getId();
                        break;
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("choose_college_id", id);
        intent.putExtra("choose_university_id", universityId);
        // The result is always RESULT_OK, even when the id is 0.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
