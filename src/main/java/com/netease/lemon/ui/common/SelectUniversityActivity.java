/*
 * Picks a university, either from the list for the region around the user's location or by name
 * search, and then relays the result of a follow-on college screen. onCreate wires a
 * SearchTextWatcher to the search box, then initData fills the default list. searchUniversities
 * swaps in an adapter of name matches and falls back to initData when the keyword is empty. Both
 * lists mark the user's own university as current. When the college screen returns RESULT_OK under
 * collegeRequestCode, onActivityResult adds universityId and finishes with that intent.
 */
package com.netease.lemon.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.storage.db.dao.LemonLocationDao;
import com.netease.lemon.storage.db.dao.UniversityDao;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class SelectUniversityActivity extends BaseActivity {
    private ListView listView;
    private SelectAdapter adapter;
    private EditText searchInput;
    private List<University> universities;
    private TextView resultMsgView;
    private SelectCallback callback = new UniversitySelectListener(this);
    int collegeRequestCode;
    long universityId;
    boolean isSearching;

    public SelectUniversityActivity() {
        listView = null;
        adapter = null;
        searchInput = null;
        universities = null;
        collegeRequestCode = 0;
        universityId = 0;
        isSearching = false;
        resultMsgView= null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // collegeRequestCode comes from the launching intent, default 0; any other code or a
        // non-OK result is ignored and the screen stays open.
        if (requestCode == collegeRequestCode && resultCode == Activity.RESULT_OK) {
            long collegeId = intent.getLongExtra("choose_college_id", 0);
            // Reuses the returned intent, adding this activity's universityId next to the college
            // id.
            intent.putExtra("choose_college_id", collegeId);
            intent.putExtra("choose_university_id", universityId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected String getActionBarTitle() {
        return getResources().getString(R.string.select_university);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_university);

        collegeRequestCode = getIntent().getIntExtra("intent_extra_select_college_request_code", 0);

        listView = (ListView) findViewById(R.id.university_list);

        // search controls
        TextWatcher textWatcher = new SearchTextWatcher(this);

        searchInput = (EditText) findViewById(R.id.university_name);
        searchInput.addTextChangedListener(textWatcher);
        resultMsgView = (TextView) findViewById(R.id.tv_result_msg);

        initActionBar();
        initData();
    }

    private void initData() {
        // 默认展示用户所在地上级地区的学校
        LemonLocation province = UserStorage.getUserLocation();
        if (province == null) {
            province = LemonLocationDao.getInstance().getLocationById(UserStorage.getUserInfo().getCityId());
        }
        if(province!=null){
            LemonLocation location = province.getParent();
            // When getParent is unset, the parent is looked up by its id.
            if (location == null) {
                location = LemonLocationDao.getInstance().getLocationById(province.getParentId());
            }

            // If no location or parent is found, nothing changes: the list and the header keep
            // their earlier content.
            if(location!=null) {
                long cityId = location.getId();
                SpannableString ss = new SpannableString("以下是 "+location.getName()+" 的学校:");
                // The span starts at 4, the length of "以下是 "; e.g. a two-character name is
                // highlighted over 4 to 6.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_radio_button_selected)),4, 4+location.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                resultMsgView.setText(ss);

                universities = UniversityDao.getInstance().getUniversitiesByLocationId(cityId);
                List<String> universityNames = new ArrayList<String>();
                for (University university : universities)
                    universityNames.add(university.getName());

                // The user's own university name is passed as the current entry, or null if it is
                // not found.
                long myUniversity = UserStorage.getUserInfo().getUniversityId();
                University univFromDao = UniversityDao.getInstance().getUniversityById(myUniversity);
                String universityName;
                if (univFromDao != null) {
                    universityName = univFromDao.getName();
                } else {
                    universityName = null;
                }

                adapter = new SelectAdapter(this, universityNames, universityName, callback, true, null);
                listView.setAdapter(adapter);

                // remove divider line
                listView.setDivider(null);
            }
        }
    }

    /**
     * 根据关键词搜索大学并展示结果
     *
     * @param keyword 搜索关键词
     */
    final void searchUniversities(String keyword) {
        List<String> universityNames = new ArrayList<String>();

        // An empty keyword restores the location-based list and header through initData.
        if (StringUtils.isEmpty(keyword)) {
            initData();
            return;
        } else {
            // Replaces the universities field with the matches, so it holds the list now on
            // screen.
            universities = UniversityDao.getInstance().getUniversitiesByName(keyword);

            long myUniversity = UserStorage.getUserInfo().getUniversityId();
            University univFromDao = UniversityDao.getInstance().getUniversityById(myUniversity);
            String universityName;
            if (univFromDao != null) {
                universityName = univFromDao.getName();
            } else {
                universityName = null;
            }


            for (University u : universities) {
                universityNames.add(u.getName());
            }

            // The header shows the search-result message when there are matches and the
            // empty-result message otherwise.
            if(universityNames.size()>0) {
                resultMsgView.setText(R.string.msg_search_result);
            }else{
                resultMsgView.setText(R.string.msg_search_result_empty);
            }
            adapter = new SelectAdapter(this, universityNames, universityName, callback, true, null);
            listView.setAdapter(adapter);
        }
    }
}
