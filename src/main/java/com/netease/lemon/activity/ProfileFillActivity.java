/*
 * Shows and edits an existing user's profile: account, nickname, sex, signature, location,
 * university and college. Rows are bound from the user fetched from the server when the network is
 * connected, and from the session user otherwise. Picker results come back to onActivityResult,
 * which builds a ProfileFillParam with one field changed and hands it to saveProfile. Online saves
 * go to the server with ProfileFillSaveCallback. Offline saves are applied to the session user,
 * passed to OfflineProfileFillRequestor and shown at once by rebinding from the session.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.db.dao.UniversityDao;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.storage.upload.UserPortraitUploadRequestor;
import com.netease.lemon.storage.user.GetUserRequestor;
import com.netease.lemon.storage.user.OfflineProfileFillRequestor;
import com.netease.lemon.storage.user.ProfileFillRequestor;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.LogUtil;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.PhotoPickerUtil;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.LoadingDialogManager;

public class ProfileFillActivity extends BaseActivity {
  /**
   * Made visible by bindUser; the rows themselves go into subLayout.
   */
  private LinearLayout fillLayout = null;
  private LinearLayout subLayout = null;
  private ImageView portraitView = null;
  private LayoutInflater inflater = null;

  private View accountOption;
  private View nicknameOption;
  private View sexOption;
  private View signatureOption;
  private View locationOption;
  private View universityOption;
  private View collegeOption;

  private ViewGroup contentRoot = null;
  /**
   * Tapping the portrait row opens the photo picker dialog through ProfileFillDialogClickListener.
   */
  private View portraitRow = null;

  private final String TAG = "ProfileFillActivity";

  AlertDialog dialog;


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Non-OK results are ignored. Each field case copies the session user into a param, so only
    // one field changes.
    if (resultCode == Activity.RESULT_OK) {
      String path;
      switch (requestCode) {
        case 4098:
          path = PhotoPickerUtil.getSelectedPicPath(data, this);
          // Without a network connection the picked picture is not uploaded, and nothing tells the
          // user.
          if (!StringUtil.isBlank(path) && NetworkUtil2.isNetworkConnected(this)) {
            uploadPortrait(path);
          }
          break;
        case 4096:
          PhotoPickerUtil.cropImage(data, this);
          break;
        case 4097:
          PhotoPickerUtil.cropFromGallery(data, this);
          break;
        case 3:
          String nickname = data.getStringExtra("profile_nickname");
          ProfileFillParam nicknameParam = UserSession.getUser().toProfileFillParam();
          nicknameParam.setName(nickname);
          saveProfile(nicknameParam);
          LogUtil.debug(TAG, "nickname modify");
          break;
        // In this activity code 8 carries the city choice, while ProfileCompleteActivity uses 8
        // for sex and 9 for city.
        case 8:
          String cityString = data.getStringExtra("address_choose_city");
          LemonLocation city = LemonLocationDao.getInstance().getByName(cityString);

          if (city != null) {
            ProfileFillParam cParam = UserSession.getUser().toProfileFillParam();
            cParam.setCityId(city.getId());
            saveProfile(cParam);
          }
          break;
        case 7:
          long collegeId = data.getLongExtra("choose_college_id", 0);

          long universityId = data.getLongExtra("choose_university_id", 0);

          // A missing university id is taken from the college record; if the college is unknown as
          // well, 0 is saved.
          if (universityId <= 0) {
            College college1 = CollegeManager.getInstance().getById(collegeId);
            if (college1 != null) {
              universityId = college1.getUniversityId();
            }
          }

          ProfileFillParam param7 = UserSession.getUser().toProfileFillParam();
          param7.setUniversityId(universityId);
          param7.setCollegeId(collegeId);
          saveProfile(param7);
          break;
        case 4:
          String signature = data.getStringExtra("profile_signature");
          ProfileFillParam param4 = UserSession.getUser().toProfileFillParam();
          param4.setSignature(signature);
          saveProfile(param4);
          LogUtil.debug(TAG, "nickname modify");
          break;
        default:
          break;
      }
    }
  }

  /**
   * Online, the server request is sent and the screen updates only through
   * ProfileFillSaveCallback. Offline, the user object is changed first, so that loadUser(false)
   * shows the new values immediately.
   */
  private void saveProfile(ProfileFillParam param) {
    if (NetworkUtil2.isNetworkConnected(this)) {
      ProfileFillRequestor.requestProfileFill(param, new ProfileFillSaveCallback(this));
    } else {
      LogUtil.info(TAG, "offline profile fill");
      param.modifyUser(UserSession.getUser());
      OfflineProfileFillRequestor.profileFill(param);
      loadUser(false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.profile_fill);

    helper = new ActivityNavigator(this);


    inflater = this.getLayoutInflater();

    fillLayout = (LinearLayout) findViewById(R.id.profile_fill_layout);
    subLayout = (LinearLayout) findViewById(R.id.profile_fill_sub_layout);
    portraitView = (ImageView) findViewById(R.id.profile_portrait_iv);

    portraitRow = findViewById(R.id.profile_portrait_rl);
    portraitRow.setOnClickListener(new ProfileFillDialogClickListener(this));

    contentRoot = (ViewGroup) findViewById(android.R.id.content);



    dialog = PhotoPickerUtil.createPickerDialog(this);

    // With a network the user is fetched and bound by ProfileFillUserCallback; without one the
    // session user is bound straight away.
    if (NetworkUtil2.isNetworkConnected(this)) {
      loadUser(true);
    } else {
      loadUser(false);
    }

    initActionBar();
  }



  @Override
  protected String getTitleText() {
    return getResources().getString(R.string.fill_profile);
  }

  /**
   * Shows the mobile number when it is not blank, otherwise the email. The row gets no click
   * listener, and its choose icon is hidden. The portrait is loaded here as well, whatever the
   * network state.
   */
  private void showAccountOption(User user) {
    String account = user.getEmail();
    if (!StringUtil.isBlank(user.getMobile())) {
      account = user.getMobile();
    }

    if (accountOption == null) {
      accountOption = addOption(getResources().getString(R.string.account), account);
    } else {
      setOptionValue(accountOption, account);
    }

    String portraitUrl = UserPortraitUtil.buildPortraitUrl(ImageSize.L, user.getEmailMd5());
    ImageRequestor.load(portraitUrl, portraitView);

    accountOption.findViewById(R.id.profile_option_choose_ic).setVisibility(View.INVISIBLE);
  }

  private void showNicknameOption(User user) {
    if (nicknameOption == null) {
      nicknameOption =
          addOption(getResources().getString(R.string.nickname), user.getNickName());
    } else {
      setOptionValue(nicknameOption, user.getNickName());
    }

    nicknameOption.setOnClickListener(new ProfileFillOptionThreeListener(this));
  }

  /**
   * A user whose isMale is false shows as female. The row has no click listener, and its choose
   * icon is hidden.
   */
  private void showSexOption(User user) {
    String sex = getResources().getString(R.string.sex_female);
    if (user.isMale()) {
      sex = getResources().getString(R.string.sex_male);
    }
    if (sexOption == null) {
      sexOption = addOption(getResources().getString(R.string.sex), sex);
    } else {
      setOptionValue(sexOption, sex);
    }

    sexOption.findViewById(R.id.profile_option_choose_ic).setVisibility(View.INVISIBLE);
  }

  private void showSignatureOption(User user) {
    String sig = user.getSignature();

    // A blank signature is replaced by a fixed placeholder text.
    if (StringUtil.isBlank(sig)) {
      sig = "你还没有设置签名";
    }

    if (signatureOption == null) {
      signatureOption =
          addOption(getResources().getString(R.string.modify_signature), sig);
    } else {
      setOptionValue(signatureOption, sig);
    }

    signatureOption.setOnClickListener(new ProfileFillOptionFourListener(this));
  }

  /**
   * An unknown city, or one with an id of 0 or below, shows an empty value.
   */
  private void showLocationOption(User user) {
    LemonLocation city = LemonLocationDao.getInstance().getById(user.getCityId());
    String locName = "";
    if (city != null && city.getId() > 0) {
      locName =
          city.getParent().getName().replace("省", "") + city.getName().replace("市", "");
    }

    if (locationOption == null) {
      locationOption = addOption(getResources().getString(R.string.location), locName);
    } else {
      setOptionValue(locationOption, locName);
    }

    locationOption.setOnClickListener(new ProfileFillLocationListener(this, city));
  }

  private void showUniversityOption(User user) {
    University university = UniversityDao.getInstance().getById(user.getUniversityId());
    String uniName = "";
    if (university != null) {
      uniName = university.getName();
    }

    if (universityOption == null) {
      universityOption =
          addOption(getResources().getString(R.string.select_university), uniName);
    } else {
      setOptionValue(universityOption, uniName);
    }

    universityOption.setOnClickListener(new ProfileFillOptionSevenListener(this));
  }

  private void showCollegeOption(User user) {
    College college = CollegeManager.getInstance().getById(user.getCollegeId());
    String collegeName = "";
    if (college != null) {
      collegeName = college.getName();
    }

    if (collegeOption == null) {
      collegeOption =
          addOption(LemonApplication.getLemonApp().getString(R.string.select_college),
              collegeName);
    } else {
      setOptionValue(collegeOption, collegeName);
    }

    collegeOption.setOnClickListener(new ProfileFillUniversityListener(this, user));
  }

  // online: fetch the user from the server; otherwise show the locally stored user
  void loadUser(boolean online) {
    if (!online) {
      bindUser(UserSession.getUser());
    } else {
      // Nothing is bound here in the online case; binding waits for the callback.
      GetUserRequestor.requestUser(new ProfileFillUserCallback(this));
    }

  }

  /**
   * On the first bind, this call order fixes the row order, since addOption appends each row to
   * subLayout.
   */
  final void bindUser(User user) {
    showAccountOption(user);
    showNicknameOption(user);
    showSexOption(user);
    showSignatureOption(user);
    showLocationOption(user);
    showUniversityOption(user);
    showCollegeOption(user);

    fillLayout.setVisibility(View.VISIBLE);
  }

  /**
   * A blank value is shown as an empty string rather than passed through as is.
   */
  private void setOptionValue(View convertView, String value) {
    TextView valueView = (TextView) convertView.findViewById(R.id.profile_option_value);

    valueView.setText(StringUtil.isBlank(value) ? "" : value);
  }

  private View addOption(String key, String value) {
    // contentRoot supplies layout parameters, but attachToRoot is false, so the row is attached
    // only to subLayout.
    View convertView = inflater.inflate(R.layout.profile_fill_option, contentRoot, false);

    TextView keyView = (TextView) convertView.findViewById(R.id.profile_option_key);
    keyView.setText(key);

    TextView valueView = (TextView) convertView.findViewById(R.id.profile_option_value);
    valueView.setText(StringUtil.isBlank(value) ? "" : value);

    subLayout.addView(convertView);
    return convertView;
  }

  private void uploadPortrait(String filePath) {
    // Uploads with 640 as the size argument, shows the loading dialog, and routes the result to
    // ProfileFillResetCallback.
    UserPortraitUploadRequestor.requestPortraitUpload(filePath,
        640, uploadCallback);
    LoadingDialogManager.getInstance(LemonApplication.getLemonApp()).showLoading(
        -1,
        R.string.loading);
  }

  private BaseCallback<Boolean> uploadCallback = new ProfileFillResetCallback(this);
}
