/*
 * Collects the fields a new user must fill in (portrait, nickname, gender, city, university and
 * college) and enables the next-step button only once validate accepts them all. Sub-screens
 * return their values through onActivityResult; each branch copies the cached user into a
 * ProfileFillParam, overwrites one field and hands it to saveProfile, which writes it back onto
 * the user, replaces the database row and rebinds every view through refreshUser. The option rows
 * are inflated once on the first bind and then updated in place. The gender and portrait flags
 * live on the activity, and only the gender flag is kept across instance-state saves. Listener
 * objects are built with the activity itself, so the package-private fields are shared state for
 * them.
 */
package com.netease.lemon.ui.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.ProfileDefaults;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.network.callback.CommentCallback;
import com.netease.lemon.network.parser.impl.UserParser;
import com.netease.lemon.network.service.channel.ChannelService;
import com.netease.lemon.network.service.image.ImageLoader;
import com.netease.lemon.network.service.profile.ProfileService;
import com.netease.lemon.network.service.upload.AvatarService;
import com.netease.lemon.stat.Analytics;
import com.netease.lemon.stat.StatEvent;
import com.netease.lemon.storage.db.dao.CollegeDao;
import com.netease.lemon.storage.db.dao.LemonLocationDao;
import com.netease.lemon.storage.db.dao.UniversityDao;
import com.netease.lemon.storage.db.dao.UserDao;
import com.netease.lemon.storage.local.prefs.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.LoadingDialog;
import com.netease.lemon.ui.launch.WelcomeActivity;
import com.netease.lemon.util.ActivityDelegate;
import com.netease.lemon.util.ActivityResultUtils;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.util.ToastUtils;
import com.netease.lemon.util.UrlBuilder;
import com.netease.lemon.util.UrlConstants;

/**
 * 完善资料界面
 */
public class FillProfileActivity extends BaseActivity {
	// 选项列表
	private LinearLayout optionsLayout = null;
	/**
	 * Each stays null until its first bind; addOption creates the row then, and later binds reuse
	 * it through bindOption.
	 */
	private View nicknameOption;
	private View locationOption;
	private View universityOption;

	// 头像
	ImageView portraitView = null;

	private LayoutInflater inflater = null;
	private ViewGroup contentView = null;
	AlertDialog dialog;
	private Button actionButton;
	private final String logTag = "ProfileCompleteActivity";
	/**
	 * Saved and restored under "selected_sex"; validate refuses the profile while it is false.
	 */
	boolean genderSelected = false;
	/**
	 * Set by a college-choice result or by validate when the param already carries a college id
	 * above 0; validate requires it on top of a positive university id.
	 */
	private boolean universityChosen = false;
	/**
	 * In the shown code it is only set after a crop result returns a non-empty path; while false,
	 * bindUser shows the upload placeholder.
	 */
	boolean portraitUploaded = false;
	/**
	 * Stays 0 until initViews loads the black colour, which must happen before the first bind
	 * because addOption and bindOption colour filled values with it.
	 */
	private int textColor = 0x0;

	/**
	 * Cached user; getUser and refreshUser load it lazily from UserStorage, and saveProfile edits
	 * this same instance.
	 */
	User user = null;

	private UserParser userParser = new UserParser();
	private ImageButton maleButton = null;
	private ImageButton femaleButton = null;
	

	private LoadingDialog loadingDialog = null;
	
	/**
	 * Static entry point: starts the screen from any Context and records the open event.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, FillProfileActivity.class);
		context.startActivity(intent);
		
		//统计
		Analytics.onEvent(StatEvent.OPEN_PROFILE_FILL, "true");
	}


	/**
	 * Returns the same cached instance on every call once loaded, so edits made through it are
	 * seen by every later bind; it is null if storage holds no user.
	 */
	final User getUser() {
		if (user == null) {
			user = UserStorage.getUser();
		}
		return user;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored entirely, so nothing is saved for them.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Camera and gallery results are handed to helpers; in this method only the 4098
			// branch gets an image path back.
			case 4096: {
				ActivityResultUtils.handleCameraResult(data, this);
				break;
			}
			case 4097: {
				ActivityResultUtils.handleGalleryResult(data, this);
				break;
			}
			case 4098: {
				String selectedImagePath = ActivityResultUtils.handleCropResult(data, this);
				if (!StringUtils.isEmpty(selectedImagePath)) {
					uploadPortrait(selectedImagePath);
					// The portrait is marked as uploaded only when a path comes back and is
					// uploaded. validate checks only this flag.
					setPortraitUploaded(true);
				}
				break;
			}
			// Same pattern for each text or choice result: snapshot the current user, overwrite
			// one field, save. A new nickname replaces only the name, and the city and school
			// already stored are copied over unchanged.
			case 3: {
				String nickname = data.getStringExtra("profile_nickname");
				ProfileFillParam fillParam = getUser().toProfileFillParam();
				fillParam.setName(nickname);
				saveProfile(fillParam);
				Log.d(logTag, "nickname modify");
				break;
			}
			case 4: {
				String signature = data.getStringExtra("profile_signature");
				ProfileFillParam fillParam = getUser().toProfileFillParam();
				fillParam.setSignature(signature);
				saveProfile(fillParam);
				Log.d(logTag, "nickname modify");
				break;
			}
			case 7: {
				// Missing extras read as 0, which the checks below and validate treat as not
				// chosen.
				long collegeId = data.getLongExtra("choose_college_id", 0l);
				long universityId = data.getLongExtra("choose_university_id", 0l);
				// When only a college came back, its university is looked up; if the college is
				// unknown too, the university id stays at or below 0 and validate later asks for a
				// university again.
				if (universityId <= 0) {
					College college = CollegeDao.getInstance().findById(collegeId);
					if (college != null) {
						universityId = college.getUniversityId();
					}
				}
				ProfileFillParam fillParam = getUser().toProfileFillParam();
				fillParam.setUniversityId(universityId);
				fillParam.setCollegeId(collegeId);
				saveProfile(fillParam);
				// Set even when no university id was found, so the university check in validate is
				// what still blocks that case.
				universityChosen = true;
				break;
			}
			case 9: {
				String name = data.getStringExtra("address_choose_city");
				// The city arrives as a name and is resolved in the local location table; an
				// unknown name saves nothing.
				LemonLocation location = LemonLocationDao.getInstance().findByName(name);
				if (location != null) {
					ProfileFillParam fillParam = getUser().toProfileFillParam();
					fillParam.setCityId(location.getId());
					saveProfile(fillParam);
				}
				break;
			}
			default:break;
			}
		}
	}

	private void setPortraitUploaded(boolean selected) {
		this.portraitUploaded = selected;
	}

	/**
	 * Applies the param onto the cached user, stores the parser's output as the user's JSON, and
	 * replaces the database row by deleting by email before inserting, so one email keeps one row.
	 * If the parser throws, the database write is skipped, but the in-memory user is already
	 * changed and the views still refresh.
	 */
	private void saveProfile(ProfileFillParam fillParam) {
		fillParam.modifyUser(getUser());
		try {
			b.b.c userJson = userParser.toJson(getUser());
			getUser().setJson(userJson.toString());
			UserDao.getInstance().deleteByEmail(getUser().getEmail());
			UserDao.getInstance().insert(getUser());
		} catch (b.b.b_2 e) {
			Log.w(logTag, "fial to put into DB", e);
		}
		refreshUser();
	}

	@Override
	protected void onBackAction() {
		// Back leaves the flow for WelcomeActivity instead of the previous screen.
		WelcomeActivity.start(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取用户信息
		ProfileDefaults profileDefaults = UserStorage.getProfileDefaults();
		if (profileDefaults == null){
			profileDefaults = UserStorage.newProfileDefaults();
			UserStorage.setProfileDefaults(profileDefaults);
			ProfileService.submit(profileDefaults, new ProfileLoadCallback(this));
		}
		user = UserStorage.getUser();

		UserStorage.saveAccount(UserStorage.getAccount());

		initViews(savedInstanceState);
		Log.d(logTag, "onCreate is called!");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		boolean selected = savedInstanceState.getBoolean("selected_sex", false);
		if (selected != genderSelected) {
			genderSelected = selected;
			bindGender(user);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("selected_sex", genderSelected);
	}

	/**
	 * 初始化界面
	 * 
	 * @param savedInstanceState
	 */
	private void initViews(Bundle savedInstanceState) {
		// The views and colour below must be looked up before refreshUser, because the bind
		// methods use optionsLayout, inflater, textColor and the gender buttons.
		setContentView(R.layout.profile_complete);

		actionButton = (Button)findViewById(R.id.action_bar_ok);
		actionButton.setVisibility(View.VISIBLE);
		activityDelegate = new ActivityDelegate(this);

		inflater = this.getLayoutInflater();
		portraitView = (ImageView) findViewById(R.id.profile_portrait_iv);
		optionsLayout = (LinearLayout) findViewById(R.id.profile_complete_layout);

		// 设置头像监听器
		portraitView.setOnClickListener(new PortraitClickListener(this));

		contentView = (ViewGroup) findViewById(android.R.id.content);

		dialog = ActivityResultUtils.createPhotoDialog(this);

		textColor = getResources().getColor(R.color.black);

		maleButton = (ImageButton) findViewById(R.id.btn_select_male);
		femaleButton = (ImageButton) findViewById(R.id.btn_select_female);

		refreshUser();
		initActionBar();
		
		UserStorage.clearGuideData();
	}

	@Override
	protected String getTitleString() {
		return getResources().getString(R.string.complete_profile);
	}

	/**
	 * While no portrait has been uploaded, the placeholder and a touch listener are set first; the
	 * remote portrait is requested only when a network is available. The result of validate then
	 * decides the button state and the hint text.
	 */
	private void bindUser(User user) {
		if (user != null) {
			if (!portraitUploaded) {
				portraitView.setImageResource(R.drawable.ic_profile_upload_portrait);
				portraitView.setOnTouchListener(new PortraitTouchListener(this));
			}
			// The portrait address is built from the user's email MD5.
			String imgUrl = UrlBuilder.build(UrlConstants.PORTRAIT_URL, user.getEmailMd5());
			if (NetworkUtils2.isAvailable(this)) {
				ImageLoader.load(imgUrl, portraitView, null, null, new PortraitLoadCallback(this));
			}

			// Validates a fresh snapshot of the user, so each rebind shows the toast for the first
			// field still missing.
			if (validate(getUser().toProfileFillParam())){
				actionButton.setEnabled(true);
				TextView tipView = (TextView)(findViewById(R.id.hint));
				if (tipView != null) {
					tipView.setText(R.string.hint_profile_complete_finish);
				}
			}else{
				actionButton.setEnabled(false);
			}
		}
	}

	private void bindNickname(User user) {
		// An empty nickname shows the "must input" text uncoloured; a set one is coloured and, on
		// later binds, swaps in the activated icon.
		String nickname = user.getNickName();
		boolean isTextColored = true;
		if (StringUtils.isEmpty(nickname)) {
			nickname = getResources().getString(R.string.must_input);
			isTextColored = false;
		}
		if (nicknameOption == null) {// 初始化
			nicknameOption = addOption(R.drawable.ic_profile_user, getResources().getString(R.string.nickname),
					nickname, isTextColored);
		} else {
			bindOption(nicknameOption, nickname, null, isTextColored, R.drawable.ic_profile_user_activited);
		}

		// The click listener is replaced on every bind.
		nicknameOption.setOnClickListener(new NicknameClickListener(this));
	}

	/**
	 * Each button gets its current drawable plus an alternate one for its touch listener. The
	 * chosen gender shows its selected drawable, and with no choice both show unselected.
	 */
	private void bindGender(User user) {
		if (genderSelected) {
			if (user.isMale()) {
				bindGenderButton(maleButton, R.drawable.bg_btn_male_selected,
						R.drawable.bg_btn_male_unselected, true);
				bindGenderButton(femaleButton, R.drawable.bg_btn_female_unselected,
						R.drawable.bg_btn_female_selected, false);
			} else {
				bindGenderButton(maleButton, R.drawable.bg_btn_male_unselected,
						R.drawable.bg_btn_male_selected, true);
				bindGenderButton(femaleButton, R.drawable.bg_btn_female_selected,
						R.drawable.bg_btn_female_unselected, false);
			}
		} else {
			bindGenderButton(maleButton, R.drawable.bg_btn_male_unselected, R.drawable.bg_btn_male_selected, true);
			bindGenderButton(femaleButton, R.drawable.bg_btn_female_unselected,
					R.drawable.bg_btn_female_selected, false);
		}
	}

	private void bindGenderButton(ImageButton button, int normal, int gray, boolean isMale) {
		button.setImageResource(normal);
		button.setOnTouchListener(new GenderTouchListener(this, button, gray, isMale));
	}

	/**
	 * The label joins the province name without "省" and the city name without "市", e.g. 浙江省 and
	 * 杭州市 give 浙江杭州. With no stored location it shows the "must select" text uncoloured.
	 */
	private void bindLocation(User user) {
		LemonLocation location = LemonLocationDao.getInstance().findById(user.getCityId());
		boolean isTextColored = false;
		String locName = getResources().getString(R.string.must_select);
		if (location != null && location.getId() > 0) {
			isTextColored = true;
			locName = location.getParent().getName().replace("省", "");
			locName += location.getName().replace("市", "");
		}

		Log.w(logTag, "locName:" + locName);
		if (locationOption == null) {// 初始化
			locationOption = addOption(R.drawable.ic_profile_loc,
					getResources().getString(R.string.location), locName, isTextColored);
		} else {
			bindOption(locationOption, locName, null, isTextColored, R.drawable.ic_address_activited);
		}

		
		// The listener receives the resolved location, which may be null.
		locationOption.setOnClickListener(new LocationClickListener(this, location));
	}

	/**
	 * The college name is used only when the university is found. On the first bind addOption
	 * shows just the university name, and the second line appears only on later binds through
	 * bindOption.
	 */
	private void bindUniversity(User user) {
		University university = UniversityDao.getInstance().findById(user.getUniversityId());

		College college = CollegeDao.getInstance().findById(user.getCollegeId());

		String universityName = getResources().getString(R.string.must_select);
		boolean isTextColored = false;
		String collageName = null;

		if (university != null) {
			universityName = university.getName();
			isTextColored = true;
			collageName = college != null ? college.getName() : null;
		}

		if (universityOption == null) {// 初始化
			universityOption = addOption(R.drawable.ic_profile_university,
					getResources().getString(R.string.select_university_college), universityName,
					isTextColored);
		} else {
			bindOption(universityOption, universityName, collageName, isTextColored,
					R.drawable.ic_profile_university_activted);
		}

		universityOption.setOnClickListener(new UniversityClickListener(this));
	}

	private void refreshUser() {
		if (user == null) {
			user = UserStorage.getUser();
		}
		bindAll();
	}

	/**
	 * Does nothing without a user. Calling addOption for nickname, location and then university
	 * fixes that row order, and the options list is shown only after binding.
	 */
	private void bindAll() {
		if (user != null) {
			bindUser(user);
			bindNickname(user);
			bindGender(user);
			bindLocation(user);
			bindUniversity(user);
			optionsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Filled values move into the key text in textColor and clear the tip; an icon is swapped only
	 * when resId > 0. Unfilled values go into the tip, leaving the label in the key text, and the
	 * second line is hidden.
	 */
	private void bindOption(View optionView, String text, String subText, boolean isTextColored,
			int resId) {
		TextView tipView = (TextView) optionView.findViewById(R.id.profile_option_tip);
		TextView textView = (TextView) optionView.findViewById(R.id.profile_option_key);
		TextView subTextView = (TextView) optionView.findViewById(R.id.profile_option_key_line2);
		if (isTextColored) {
			tipView.setText(null);
			textView.setText(text);
			textView.setTextColor(textColor);
			if (resId > 0) {
				((ImageView) optionView.findViewById(R.id.profile_option_ico)).setImageResource(resId);
			}
			if (!StringUtils.isEmpty(subText)) {
				subTextView.setText(subText);
				subTextView.setTextColor(textColor);
				subTextView.setVisibility(View.VISIBLE);
			} else {
				subTextView.setVisibility(View.GONE);
			}
		} else {
			tipView.setText(text);
			subTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflates against contentView only for layout parameters without attaching, then appends to
	 * optionsLayout, so call order sets the row order.
	 */
	private View addOption(int resId, String text, String tipText, boolean isTextColored) {
		View optionView = inflater.inflate(R.layout.profile_complete_option, contentView, false);
		((ImageView) optionView.findViewById(R.id.profile_option_ico)).setImageResource(resId);
		((TextView) optionView.findViewById(R.id.profile_option_key)).setText(text);
		TextView tipView = (TextView) optionView.findViewById(R.id.profile_option_tip);
		tipView.setText(tipText);
		if (isTextColored) {
			tipView.setTextColor(textColor);
		}
		optionsLayout.addView(optionView);
		return optionView;
	}

	private void uploadPortrait(String path) {
		// The loading dialog is shown right after the upload starts; the dialog itself comes from
		// getLoadingDialog.
		AvatarService.upload(path, 640, uploadCallback);
		LoadingDialog dialog = getLoadingDialog();
		dialog.showLoading(-1, R.string.loading);
	}
	

	// 上传头像
	private CommentCallback<Boolean> uploadCallback = new PortraitUploadCallback(this);
	
	/**
	 * Lazily creates one dialog per activity and returns it on every later call.
	 */
	final synchronized LoadingDialog getLoadingDialog() {
		if (null == loadingDialog) {
			loadingDialog = new LoadingDialog(this);
		}
		return loadingDialog;
	}

	/**
	 * Checks run in a fixed order and only the first failure shows a toast. For example, with a
	 * portrait and a name but no gender, only the gender prompt appears, even if the city is also
	 * missing.
	 */
	private boolean validate(ProfileFillParam param) {
		if (param.getCollegeId() > 0) {
			universityChosen = true;
		}

		boolean valid = false;

		if (!portraitUploaded) {
			ToastUtils.show(this, R.string.msg_profile_uploadPortrait);
		} else if (StringUtils.isEmpty(param.getName())) {
			ToastUtils.show(this, R.string.msg_profile_inputName);
		} else if (!genderSelected) {
			ToastUtils.show(this, R.string.msg_profile_selectGender);
		} else if (param.getCityId() <= 0) {
			ToastUtils.show(this, R.string.msg_profile_selectCity);
		} else if (param.getUniversityId() <= 0) {
			ToastUtils.show(this, R.string.msg_profile_selectUniMajor);
		} else if (!universityChosen) {
			ToastUtils.show(this, R.string.msg_profile_selectUniMajor);
		} else {
			valid = true;
		}

		return valid;
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		actionButton.setText(getResources().getString(R.string.next_step));
		actionButton.setEnabled(false);
		actionButton.setOnClickListener(new NextStepClickListener(this));
	}
	
	/**
	 * Fetches channels with a callback holding this activity; package-private so other code in the
	 * package can trigger it.
	 */
	final void requestData() {
		ChannelService.fetchChannels(new RequestDataCallback(this));
	}

	
}
