/*
 * Shows the current user's profile as rows of label and value, and saves single-field edits.
 * onCreate builds the views, then loads the user from the network through UserApi.fetchUser when
 * online, or from UserStorage when offline. fillUserInfo creates each row on the first call and
 * only updates its value text after that. Edited values come back as result intents in
 * onActivityResult, which copies the stored user into a ProfileFillParam, overrides one field and
 * hands it to updateProfile. A cropped portrait is uploaded through AvatarService while a loading
 * dialog is shown.
 */
package com.netease.lemon.ui.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.application.LemonApplication;
import com.netease.lemon.util.ActivityDelegate;
import com.netease.lemon.util.ActivityResultUtils;
import com.netease.lemon.util.Logger;
import com.netease.lemon.util.NetworkUtils2;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.util.UrlBuilder;
import com.netease.lemon.util.UrlConstants;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.network.callback.CommentCallback;
import com.netease.lemon.network.api.image.ImageLoader;
import com.netease.lemon.network.api.avatar.AvatarService;
import com.netease.lemon.network.api.user.OfflineProfileStore;
import com.netease.lemon.network.api.user.ProfileService;
import com.netease.lemon.network.api.user.UserApi;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.storage.db.dao.CollegeDao;
import com.netease.lemon.storage.db.dao.LemonLocationDao;
import com.netease.lemon.storage.db.dao.UniversityDao;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.LoadingDialog;

public class EditProfileActivity extends BaseActivity {
    /**
     * Tag passed to every Logger call in this class.
     */
    private final String logTag = "ProfileFillActivity";

    /**
     * Made visible at the end of fillUserInfo, after all rows are filled.
     */
    private LinearLayout contentLayout = null;
    /**
     * Rows are appended here by addOptionRow in the order the fill methods first run.
     */
    private LinearLayout optionsLayout = null;
    private ImageView portraitView = null;

    private LayoutInflater inflater = null;
    private ViewGroup rootView = null;
    private View portraitLayout = null;

    /**
     * Each row view is null until its first fill. Later fills reuse it, so refreshing never
     * duplicates a row.
     */
    private View accountView, nicknameView, sexView, signatureView, locationView, universityView, collegeView;
    AlertDialog dialog;

    /**
     * Callback bound to this activity and passed to AvatarService.upload for portrait uploads.
     */
    private CommentCallback<Boolean> avatarCallback = new ProfileCallback(this);

    /**
     * Created lazily by getLoadingDialog.
     */
    private LoadingDialog progressDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are processed; any other result code leaves the profile
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4096:
                    ActivityResultUtils.handleCameraResult(data, this);
                    break;
                case 4097:
                    ActivityResultUtils.handleGalleryResult(data, this);
                    break;
                // The crop result yields a file path, which is uploaded only when it is non-empty
                // and the network is available; otherwise nothing is uploaded.
                case 4098:
                    String filePath = ActivityResultUtils.handleCropResult(data, this);
                    if (!StringUtils.isEmpty(filePath)) {
                        if (NetworkUtils2.isNetworkAvailable(this)) {
                            uploadPortrait(filePath);
                        }
                    }
                    break;
                // Each field case rebuilds the full parameter from the stored current user, so
                // unchanged fields are sent with their current values and only the edited field
                // differs.
                case 3: {
                    String nickname = data.getStringExtra("profile_nickname");
                    ProfileFillParam param = UserStorage.getCurrentUser().toProfileFillParam();
                    param.setName(nickname);
                    updateProfile(param);
                    Logger.info(logTag, "nickname modify");
                    break;
                }

                case 4: {
                    String signature = data.getStringExtra("profile_signature");
                    ProfileFillParam param = UserStorage.getCurrentUser().toProfileFillParam();
                    param.setSignature(signature);
                    updateProfile(param);
                    Logger.info(logTag, "nickname modify");
                    break;
                }

                case 8: {
                    String cityName = data.getStringExtra("address_choose_city");
                    // The chosen city is looked up by name in the local table; if the name is not
                    // found, no update is made.
                    LemonLocation location = LemonLocationDao.getInstance().getByName(cityName);
                    if (location != null) {
                        ProfileFillParam param = UserStorage.getCurrentUser().toProfileFillParam();
                        param.setCityId(location.getId());
                        updateProfile(param);
                    }
                    break;
                }

                case 7: {
                    // Missing extras default to 0. If the university id is not positive, it is
                    // taken from the college, so collegeId 12 with universityId 0 sends college
                    // 12's universityId. If the college is not found either, the non-positive id
                    // is still sent.
                    long collegeId = data.getLongExtra("choose_college_id", 0);
                    long universityId = data.getLongExtra("choose_university_id", 0);
                    if(universityId <= 0) {
                        College college = CollegeDao.getInstance().getById(collegeId);
                        if (college != null) {
                            universityId = college.getUniversityId();
                        }
                    }

                    ProfileFillParam param = UserStorage.getCurrentUser().toProfileFillParam();
                    param.setUniversityId(universityId);
                    param.setCollegeId(collegeId);
                    updateProfile(param);
                    break;
                }
            }
        }
    }

    /**
     * Online, the parameter is sent through ProfileService with a ProfileSaveCallback that holds
     * it. Offline, the change is applied to the local user, stored in OfflineProfileStore, and the
     * rows are redrawn from that local user.
     */
    private void updateProfile(ProfileFillParam param) {
        if (NetworkUtils2.isNetworkAvailable(this)) {
            ProfileService.update(param, new ProfileSaveCallback(this, param));
        } else {
            Logger.warn(logTag, "offline profile fill");
            param.modifyUser(UserStorage.getCurrentUser());
            OfflineProfileStore.save(param);
            loadProfile(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_fill);
        delegate = new ActivityDelegate(this);

        inflater = getLayoutInflater();
        contentLayout = (LinearLayout) findViewById(R.id.profile_fill_layout);
        optionsLayout = (LinearLayout) findViewById(R.id.profile_fill_sub_layout);
        portraitView = (ImageView) findViewById(R.id.profile_portrait_iv);
        portraitLayout = findViewById(R.id.profile_portrait_rl);
        // Tapping the portrait area is handled by PortraitClickListener.
        portraitLayout.setOnClickListener(new PortraitClickListener(this));

        // Used only as the parent passed to inflate, so that row layout params resolve.
        rootView = (ViewGroup) findViewById(android.R.id.content);

        dialog = ActivityResultUtils.createPhotoDialog(this);

        // Online, fresh data is fetched; offline, the rows are filled from the locally stored
        // user.
        if (NetworkUtils2.isNetworkAvailable(this)) {
            loadProfile(true);
        } else {
            loadProfile(false);
        }

        initTitleBar();
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.fill_profile);
    }

    //填充资料
    private void fillAccount(User user) {
        // The mobile number is shown when it is non-empty; otherwise the email is shown. The
        // avatar URL is built from the email MD5.
        String account = user.getEmail();
        if (!StringUtils.isEmpty(user.getMobile())) {
            account = user.getMobile();
        }

        if (accountView == null) {
            accountView = addOptionRow(getResources().getString(R.string.account), account);
        } else {
            setOptionValue(accountView, account);
        }

        ImageLoader.load(UrlBuilder.build(UrlConstants.AVATAR_URL, user.getEmailMd5()), portraitView);

        // The account row gets no click listener, and its choose icon is hidden.
        accountView.findViewById(R.id.profile_option_choose_ic).setVisibility(View.INVISIBLE);
    }

    private void fillNickname(User user) {
        if (nicknameView == null) {
            nicknameView = addOptionRow(getResources().getString(R.string.nickname), user.getNickName());
        } else {
            setOptionValue(nicknameView, user.getNickName());
        }

        // The listener is set again on every refill, replacing the previous one.
        nicknameView.setOnClickListener(new NicknameClickListener(this));
    }

    private void fillSex(User user) {
        // Any user for whom isMale() is false is shown with the female label. This row has no
        // listener, and its icon is hidden.
        String sex = getResources().getString(R.string.sex_female);
        if (user.isMale()) {
            sex = getResources().getString(R.string.sex_male);
        }
        if (sexView == null) {
            sexView = addOptionRow(getResources().getString(R.string.sex), sex);
        } else {
            setOptionValue(sexView, sex);
        }

        sexView.findViewById(R.id.profile_option_choose_ic).setVisibility(View.INVISIBLE);
    }

    private void fillSignature(User user) {
        String signature = user.getSignature();
        if (StringUtils.isEmpty(signature)) {
            // This placeholder is only displayed; it is never written back to the user.
            signature = "你还没有设置签名";
        }
        if (signatureView == null) {
            signatureView = addOptionRow(getResources().getString(R.string.modify_signature), signature);
        } else {
            setOptionValue(signatureView, signature);
        }

        signatureView.setOnClickListener(new SignatureClickListener(this));
    }

    private void fillLocation(User user) {
        LemonLocation city = LemonLocationDao.getInstance().getById(user.getCityId());
        String location = "";
        if (city != null && city.getId() > 0) {
            // Shows the parent's name with 省 removed, followed by the city name with 市 removed. A
            // city that is not found, or has an id of 0 or less, shows blank.
            location = city.getParent().getName().replace("省", "") + city.getName().replace("市", "");
        }

        if (locationView == null) {
            locationView = addOptionRow(getResources().getString(R.string.location), location);
        } else {
            setOptionValue(locationView, location);
        }

        // The listener receives the looked-up city, which may be null.
        locationView.setOnClickListener(new LocationClickListener(this, city));
    }

    private void fillUniversity(User user) {
        University university = UniversityDao.getInstance().getById(user.getUniversityId());
        String uniInfo = "";
        if (university != null){
            uniInfo = university.getName();
        }

        if (universityView == null) {
            universityView = addOptionRow(getResources().getString(R.string.select_university), uniInfo);
        } else {
            setOptionValue(universityView, uniInfo);
        }

        universityView.setOnClickListener(new UniversityClickListener(this));
    }

    private void fillCollege(User user) {
        College college = CollegeDao.getInstance().getById(user.getCollegeId());
        String departmentInfo = "";
        if (college != null){
            departmentInfo = college.getName();
        }

        if (collegeView == null) {
            collegeView = addOptionRow(LemonApplication.getInstance().getString(R.string.select_college), departmentInfo);
        } else {
            setOptionValue(collegeView, departmentInfo);
        }

        // The college row is last, so its bottom divider is hidden.
        collegeView.findViewById(R.id.profileFill_bottomLine).setVisibility(View.INVISIBLE);

        // The listener captures the user object passed to this fill.
        collegeView.setOnClickListener(new CollegeClickListener(this, user));
    }

    private void loadProfile(boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {
            fillUserInfo(UserStorage.getCurrentUser());
        } else {
            // The fetch is asynchronous; UserInfoCallback is given this activity so it can update
            // the screen when the user arrives.
            UserApi.fetchUser(new UserInfoCallback(this));
        }

    }
    /**
     * 填充用户信息
     */
    final void fillUserInfo(User user) {
        fillAccount(user);

        fillNickname(user);

        fillSex(user);

        fillSignature(user);

        fillLocation(user);

        fillUniversity(user);

        fillCollege(user);

        contentLayout.setVisibility(View.VISIBLE);
    }

    private void setOptionValue(View optionView, String value) {
        TextView valueView = (TextView) optionView.findViewById(R.id.profile_option_value);
        // Null or empty values are shown as blank text.
        value = StringUtils.isEmpty(value) ? "" : value;
        valueView.setText(value);
    }

    private View addOptionRow(String key, String value) {
        // attachToRoot is false, so the row is added only once, to optionsLayout, below.
        View optionView = inflater.inflate(R.layout.profile_fill_option, rootView, false);
        TextView keyView = (TextView) optionView.findViewById(R.id.profile_option_key);
        keyView.setText(key);
        TextView valueView = (TextView) optionView.findViewById(R.id.profile_option_value);
        value = StringUtils.isEmpty(value) ? "" : value;
        valueView.setText(value);
        optionsLayout.addView(optionView);

        return optionView;
    }

    private void uploadPortrait(String path) {
        // Shows the shared loading dialog right after starting the upload; avatarCallback receives
        // the result.
        AvatarService.upload(path, 640, avatarCallback);
        getLoadingDialog().show(-1, R.string.loading);
    }

    /**
     * Synchronized, so concurrent callers still share a single lazily created dialog.
     */
    final synchronized LoadingDialog getLoadingDialog() {
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this);

        return progressDialog;
    }
}
