/*
 * Lets the user pick a university while adding an event by hand, and returns the chosen college
 * and university ids to the caller. On open it lists the universities of the parent location of
 * the user's current or home city. Typing in the name box replaces the list with a name search.
 * The college pick comes back through onActivityResult under collegeRequestCode. There the college
 * id and chosenUniversityId are put into the result and the page finishes.
 */
package com.netease.lemon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.lemon.R;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.db.dao.UniversityDao;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动添加活动中选择高校页面
 *
 */
@SuppressLint("DefaultLocale")
public class SelectUniversityActivity extends BaseActivity {
	
	private ListView universityList = null;
	ArrayAdapter<String> adapter = null;
	private EditText universityNameInput = null;

	/**
	 * Kept in the same order as the adapter's names, so list row i corresponds to
	 * universities.get(i).
	 */
	private List<University> universities = null;
	
	/**
	 * 选择学院活动请求请求码
	 */
	int collegeRequestCode = 0;
	/**
	 * 所选高校 id
	 */
	long chosenUniversityId = 0;
	boolean selectionMade = false;
	
    @Override
    protected String getTitleText() {
    	return getResources().getString(R.string.select_university);
    }
    
	/**
	 * 初始化该页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_university);
		// The caller chooses the request code used for the college page; it defaults to 0 when the
		// extra is absent.
		collegeRequestCode = getIntent().getIntExtra("intent_extra_select_college_request_code", 0);
		universityList = (ListView) findViewById(R.id.university_list);
		universityList.setOnItemClickListener(new UniversityItemClickListener(this));
		
		// 监听高校名称输入，显示学校名字
		UniversityNameWatcher nameWatcher = new UniversityNameWatcher(this);
		universityNameInput = (EditText) findViewById(R.id.university_name);
		universityNameInput.addTextChangedListener(nameWatcher);
		initActionBar();
        this.loadUniversitiesForCity();
	}
	
	/**
	 * 	获取搜索学校信息，根据用户的城市id来得到绑定的学校的信息
	 */
	private void loadUniversitiesForCity(){
		// The session's location comes first; only when it is null is the user's city id looked up
		// through the DAO.
		LemonLocation location = UserSession.getLemonLocation();
		if(location==null){
			location = LemonLocationDao.getInstance().getById(UserSession.getUser().getCityId());
		}
		// 获取对应的页面信息
		if(location!=null){
			// Universities are queried by the parent location's id, not by the city itself. When
			// neither location nor parent can be found, the list is left with no adapter.
			LemonLocation parent = location.getParent();
			if(parent==null){
				parent = LemonLocationDao.getInstance().getById(location.getParentId());
			}
			if(parent!=null){
				long parentId = parent.getId();
				this.universities = UniversityDao.getInstance().queryByCityOrState(parentId);
				List<String> universityNames = new ArrayList<String>();
				for (University university : this.universities) {
					universityNames.add(university.getName());
				}
	        	this.adapter = new ArrayAdapter<String>(this,R.layout.simple_list_item_1, universityNames);
	        	this.universityList.setAdapter(adapter);
			}
		}
	}

	/**
	 * 	过滤学校信息
     *
	 * 	@param universityName
     *              学校名字
	 */
	final void filterUniversities(String universityName) {

		List<String> universityNames = new ArrayList<String>();
		// Blank input empties the list instead of restoring the city's universities.
		if (StringUtil.isBlank(universityName)) {
			universities = new ArrayList<University>();
		} else {
			this.universities = UniversityDao.getInstance().queryByName(universityName);
		}
		for (University university : this.universities) {
			universityNames.add(university.getName());
		}
		// A fresh adapter is created on every keystroke, and universities is replaced alongside it
		// so row indexes stay aligned.
		this.adapter = new ArrayAdapter<String>(this, R.layout.simple_list_item_1, universityNames);
		this.universityList.setAdapter(this.adapter);
	}

    /**
     *	页面返回事件
     *
     *  @param requestCode
     *              请求码
     *  @param resultCode
     *              结果标识符
     *  @param data
     *              填充数据
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the college request with RESULT_OK ends this page. Any other code or result leaves
		// it open.
		if(requestCode==this.collegeRequestCode){
			if(resultCode==RESULT_OK){
				// The returned intent is reused as this page's result; a missing college id reads
				// as 0 and is written back unchanged.
				long collegeId = data.getLongExtra("choose_college_id", 0);
				data.putExtra("choose_college_id", collegeId);
				data.putExtra("choose_university_id", this.chosenUniversityId);
				this.setResult(RESULT_OK,data);
				this.finish();
			}
		}
	}
}
