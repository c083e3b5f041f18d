/*
 * Guides a signed-in user through the required profile fields before letting them move on. Picker
 * screens return to onActivityResult, which copies the user into a ProfileFillParam, changes one
 * field and passes it to saveProfile. saveProfile writes the change into the cached user, replaces
 * that user's database row and calls refreshViews. refreshViews rebuilds every option row and
 * re-runs isProfileComplete to enable or disable the next button. Completion also depends on three
 * flags held in the activity (portrait, sex, college); two of them survive recreation through the
 * saved instance state, and the third is recomputed from the college id.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.db.dao.CollegeManager;
import com.netease.lemon.db.dao.LemonLocationDao;
import com.netease.lemon.db.dao.UniversityDao;
import com.netease.lemon.db.dao.UserDao;
import com.netease.lemon.meta.Credential;
import com.netease.lemon.meta.po.College;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.meta.vo.LemonLocation;
import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.parser.impl.UserParser;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.storage.subscription.GetSuggestChannelRequestor;
import com.netease.lemon.storage.upload.UserPortraitUploadRequestor;
import com.netease.lemon.storage.user.LoginRequestor;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.NetworkUtil2;
import com.netease.lemon.util.PhotoPickerUtil;
import com.netease.lemon.util.StringUtil;
import com.netease.lemon.util.UserPortraitUtil;
import com.netease.lemon.widget.LoadingDialogManager;

public class ProfileCompleteActivity extends BaseActivity {
  /**
   * Container that addOption appends the option rows to; bindUser makes it visible once the rows
   * are bound.
   */
  private LinearLayout completeLayout = null;
  ImageView portraitView = null;
  private LayoutInflater inflater = null;
  TextView uploadHint;
  private ViewGroup contentRoot = null;

  /**
   * Each row is created by addOption on the first bind and reused afterwards through
   * setOptionValue, so a field never appears twice however often the views refresh.
   */
  private View nicknameOption;
  private View sexOption;
  private View locationOption;
  private View universityOption;
  private View collegeOption;

  private Button nextButton;

  private final String TAG = "ProfileCompleteActivity";

  AlertDialog dialog;
  /**
   * Set only when the sex picker returns or when saved state restores it; until then the sex row
   * shows the must-input text, even though the user always carries a male or female value.
   */
  boolean selectedSex = false;
  /**
   * Set when the college picker returns, or when isProfileComplete sees a college id above zero.
   * It lets the college row show an empty value, rather than the must-input text, when the chosen
   * college is not found in CollegeManager.
   */
  private boolean collegeSelected = false;
  private boolean portraitUploaded = false;
  Activity activity = null;
  /**
   * Read from resources in initViews and applied only to settled rows. Because rows never reset
   * their colour, a row that later turns unsettled keeps this colour.
   */
  private int textColor = 0;

  /**
   * Cached session user that saveProfile mutates and persists; getProfileUser and refreshViews
   * fill it lazily from UserSession.
   */
  User user = null;

  private UserParser userParser = new UserParser();

  final User getProfileUser() {
    if (user == null) {
      user = UserSession.getUser();
    }
    return user;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      String path;
      boolean isMale;
      switch (requestCode) {
        case 4098:
          path = PhotoPickerUtil.getSelectedPicPath(data, this);
          if (!StringUtil.isBlank(path)) {
            uploadPortrait(path);
            // Set once a path came back and its upload started, whatever the upload outcome;
            // isProfileComplete reads only this flag for the portrait.
            portraitUploaded = true;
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
          ProfileFillParam nicknameParam = getProfileUser().toProfileFillParam();
          nicknameParam.setName(nickname);
          saveProfile(nicknameParam);
          Log.d(TAG, "nickname modify");
          break;
        case 4:
          String signature = data.getStringExtra("profile_signature");
          ProfileFillParam param4 = getProfileUser().toProfileFillParam();
          param4.setSignature(signature);
          saveProfile(param4);
          Log.d(TAG, "nickname modify");
          break;
        case 7:
          // A missing extra reads as 0. With no university id, it is taken from the college
          // record. For example, college 12 whose record lists university 5 gives universityId 5.
          // If the college is unknown too, universityId stays 0 and the completeness check stops
          // on it.
          long collegeId = data.getLongExtra("choose_college_id", 0);

          long universityId = data.getLongExtra("choose_university_id", 0);

          if (universityId <= 0) {
            College college1 = CollegeManager.getInstance().getById(collegeId);
            if (college1 != null) {
              universityId = college1.getUniversityId();
            }
          }

          ProfileFillParam param7 = getProfileUser().toProfileFillParam();
          param7.setUniversityId(universityId);
          param7.setCollegeId(collegeId);
          saveProfile(param7);
          // Set even when the picker returned college id 0, so from here on only the university id
          // can block completion for this step.
          collegeSelected = true;
          break;
        case 8:
          // Set before saving because saveProfile refreshes the views, and showSexOption reads
          // this flag to decide whether to show the chosen sex.
          selectedSex = true;
          isMale = data.getBooleanExtra("sex_is_male", false);
          ProfileFillParam sexParam = getProfileUser().toProfileFillParam();
          sexParam.setMale(isMale);
          saveProfile(sexParam);
          Log.d(TAG, "sex modify");
          break;
        case 9:
          String cityString = data.getStringExtra("address_choose_city");
          // A city name the local location table does not know is dropped, and nothing is saved.
          LemonLocation city = LemonLocationDao.getInstance().getByName(cityString);

          if (city != null) {
            ProfileFillParam cParam = getProfileUser().toProfileFillParam();
            cParam.setCityId(city.getId());
            saveProfile(cParam);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Saves locally only. It applies the param to the cached user, regenerates the user's JSON, then
   * replaces the database row by deleting and re-inserting it under the user's email. On a JSON
   * failure the database write is skipped, but the in-memory user has already changed and the
   * views still refresh.
   */
  private void saveProfile(ProfileFillParam param) {
    param.modifyUser(getProfileUser());
    try {
      org.json.JSONObject object = userParser.toUserJson(getProfileUser());
      getProfileUser().setJson(object.toString());
      UserDao.getInstance().deleteUser(getProfileUser().getEmail());
      UserDao.getInstance().insertUser(getProfileUser());
    } catch (org.json.JSONException e) {
      Log.w(TAG, "fial to put into DB", e);
    }
    refreshViews();
  }

  @Override
  protected void exitActivity() {
    helper.openWelcome();
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no account in the session, the stored credentials are put back into the session and a
    // login request starts; its result arrives through ProfileCompleteLoginCallback.
    if (UserSession.getAccount() == null) {
      Credential credential = UserSession.getPcCredentials();
      UserSession.saveCredentials(credential);
      LoginRequestor.requestLogin(credential, new ProfileCompleteLoginCallback(this));
    }
    user = UserSession.getUser();
    // Writes the session's current credentials to the same store the branch above reads from.
    UserSession.savePcCredentials(UserSession.getCredentials());
    initViews(savedInstanceState);
    Log.d(TAG, "onCreate is called!");
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    boolean selected = savedInstanceState.getBoolean("selected_sex", false);
    portraitUploaded = savedInstanceState.getBoolean("portrait_uploaded", false);
    if (selected != selectedSex) {
      selectedSex = selected;
      showSexOption(user);
    }
    refreshViews();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // These keys must match the ones read in onRestoreInstanceState.
    outState.putBoolean("selected_sex", selectedSex);
    outState.putBoolean("portrait_uploaded", portraitUploaded);
  }



  private void initViews(Bundle savedInstanceState) {
    // The next button, helper, inflater, completeLayout and contentRoot are all set before
    // refreshViews, because refreshProfile and addOption use them.
    setContentView(R.layout.profile_complete);

    nextButton = (Button) findViewById(R.id.action_bar_ok);
    nextButton.setVisibility(View.VISIBLE);

    helper = new ActivityNavigator(this);

    inflater = this.getLayoutInflater();

    portraitView = (ImageView) findViewById(R.id.profile_portrait_iv);
    completeLayout = (LinearLayout) findViewById(R.id.profile_complete_layout);

    portraitView.setOnClickListener(new ProfileCompleteShowDialogListener(this));

    uploadHint = (TextView) findViewById(R.id.hint_upload_portrait_tv);

    contentRoot = (ViewGroup) findViewById(android.R.id.content);

    dialog = PhotoPickerUtil.createPickerDialog(this);

    activity = this;
    LemonLocation cityObj = UserSession.getLemonLocation();

    // The session location overrides any city stored on the user. A missing location, or one with
    // an id of 0 or below, sets cityId to 0, which leaves the location row unsettled and blocks
    // completion.
    if (cityObj != null && cityObj.getId() > 0) {
      UserSession.getUser().setCityId(cityObj.getId());
    } else {
      UserSession.getUser().setCityId(0);
    }

    textColor = getResources().getColor(R.color.black);

    refreshViews();

    // Called after refreshViews, and it disables the next button, so the screen opens with the
    // button disabled even when the loaded profile is already complete.
    initActionBar();

    UserSession.clearPassword();
  }



  @Override
  protected String getTitleText() {
    return getResources().getString(R.string.complete_profile);
  }

  void setPortraitUploaded(boolean portraitUploaded) {
    this.portraitUploaded = portraitUploaded;
  }

  /**
   * The user argument only supplies the email MD5 for the large portrait, which is loaded only
   * while the network is connected. The next-button state comes from a param built from
   * getProfileUser.
   */
  void refreshProfile(User user) {
    if (user == null) {
      return;
    }
    String portraitUrl = UserPortraitUtil.buildPortraitUrl(ImageSize.L, user.getEmailMd5());
    if (NetworkUtil2.isNetworkConnected(this)) {
      ImageRequestor.load(portraitUrl, portraitView, null, null, new ProfileCompleteBitmapCallback(
          this));
    }

    if (isProfileComplete(getProfileUser().toProfileFillParam())) {
      nextButton.setEnabled(true);
    } else {
      nextButton.setEnabled(false);
    }
  }

  /**
   * A blank nickname shows the must-input text and stays unsettled. The click listener is
   * re-attached on every refresh.
   */
  private void showNicknameOption(User user) {
    String nickname = user.getNickName();
    boolean settled = true;
    if (StringUtil.isBlank(nickname)) {
      nickname = getResources().getString(R.string.must_input);
      settled = false;
    }
    if (nicknameOption == null) {
      nicknameOption =
          addOption(getResources().getString(R.string.nickname), nickname, settled);
    } else {
      setOptionValue(nicknameOption, nickname, settled);
    }

    nicknameOption.setOnClickListener(new ProfileCompleteOpenPickerListener(this));
  }

  private void showSexOption(User user) {
    String sex = getResources().getString(R.string.must_input_sex);
    boolean settled = false;
    // The value shown comes from user.isMale, but only once the flag is set.
    if (selectedSex) {
      sex =
          user.isMale() ? getResources().getString(R.string.sex_male) : getResources().getString(
              R.string.sex_female);
      settled = true;
    }
    if (sexOption == null) {
      sexOption = addOption(getResources().getString(R.string.sex), sex, settled);
    } else {
      setOptionValue(sexOption, sex, settled);
    }

    sexOption.setOnClickListener(new ProfileCompleteOpenTagPickerListener(this));
  }

  private void showLocationOption(User user) {
    // Settled only for a known city with a positive id. The label joins the parent region name and
    // the city name, after removing the given suffix character from each.
    LemonLocation city = LemonLocationDao.getInstance().getById(user.getCityId());
    boolean settled = false;
    String locName = getResources().getString(R.string.must_input);
    if (city != null && city.getId() > 0) {
      locName =
          city.getParent().getName().replace("省", "") + city.getName().replace("市", "");
      settled = true;
    }
    Log.w(TAG, "locName:" + locName);
    if (locationOption == null) {
      locationOption = addOption(getResources().getString(R.string.location), locName, settled);
    } else {
      setOptionValue(locationOption, locName, settled);
    }

    locationOption.setOnClickListener(new ProfileCompleteLocationClickListener(this, city));
  }

  private void showUniversityOption(User user) {
    // Any university found by the DAO counts as settled; otherwise the row shows the must-input
    // text.
    University university = UniversityDao.getInstance().getById(user.getUniversityId());
    String uniName = getResources().getString(R.string.must_input);

    boolean settled = false;
    if (university != null) {
      uniName = university.getName();
      settled = true;
    }
    if (universityOption == null) {
      universityOption =
          addOption(getResources().getString(R.string.select_university), uniName, settled);
    } else {
      setOptionValue(universityOption, uniName, settled);
    }

    universityOption.setOnClickListener(new ProfileCompleteOpenDialogListener(this));
  }

  private void showCollegeOption(User user) {
    // Three outcomes: a known college shows its name and is settled; an unknown college after a
    // selection shows an empty value; otherwise the must-input text shows. Both of the last two
    // stay unsettled.
    College college = CollegeManager.getInstance().getById(user.getCollegeId());
    String collegeName =
        LemonApplication.getLemonApp().getString(R.string.must_input);
    boolean settled = false;
    if (college != null) {
      collegeName = college.getName();
      settled = true;
    } else {
      if (collegeSelected) {
        collegeName = "";
      }
    }

    if (collegeOption == null) {
      collegeOption =
          addOption(LemonApplication.getLemonApp().getString(R.string.select_college),
              collegeName, settled);
    } else {
      setOptionValue(collegeOption, collegeName, settled);
    }

    collegeOption.setOnClickListener(new ProfileCompleteUniversityClickListener(this, user));
  }


  private void refreshViews() {
    if (user == null) {
      user = UserSession.getUser();
    }
    bindUser();
  }

  /**
   * On the first bind, this call order fixes the row order, since addOption appends each new row
   * to the end of completeLayout.
   */
  private void bindUser() {
    if (user == null) {
      return;
    }

    refreshProfile(user);
    showNicknameOption(user);
    showSexOption(user);
    showLocationOption(user);
    showUniversityOption(user);
    showCollegeOption(user);
    completeLayout.setVisibility(View.VISIBLE);

  }

  /**
   * Only settled values get the text colour. An unsettled update keeps whatever colour the row
   * already has.
   */
  private void setOptionValue(View convertView, String value, boolean settled) {
    TextView valueView = (TextView) convertView.findViewById(R.id.profile_option_value);
    if (settled) {
      valueView.setTextColor(textColor);
    }
    valueView.setText(value);
  }

  private View addOption(String key, String value, boolean settled) {
    // contentRoot supplies layout parameters, but attachToRoot is false, so the row is attached
    // only to completeLayout below.
    View convertView = inflater.inflate(R.layout.profile_complete_option, contentRoot, false);

    TextView keyView = (TextView) convertView.findViewById(R.id.profile_option_key);
    keyView.setText(key);

    TextView valueView = (TextView) convertView.findViewById(R.id.profile_option_value);
    valueView.setText(value);
    if (settled) {
      valueView.setTextColor(textColor);
    }
    completeLayout.addView(convertView);
    return convertView;
  }

  /**
   * Starts the upload with 640 as the size argument and shows the loading dialog immediately; the
   * outcome goes to uploadCallback.
   */
  private void uploadPortrait(String filePath) {
    UserPortraitUploadRequestor.requestPortraitUpload(filePath,
        640, uploadCallback);
    LoadingDialogManager.getInstance(LemonApplication.getLemonApp()).showLoading(
        -1,
        R.string.loading);
  }

  /**
   * Created at construction with the activity instance, before onCreate runs.
   */
  private BaseCallback<Boolean> uploadCallback = new ProfileCompleteSaveCallback(this);

  /**
   * Checks in a fixed order (portrait flag, nickname, sex flag, city id, university id, college
   * flag) and returns false at the first one missing, logging it. For example, with everything set
   * except cityId 0, it logs the city id and returns false. A positive college id in the param
   * also sets collegeSelected as a side effect.
   */
  boolean isProfileComplete(ProfileFillParam param) {
    if (param.getCollegeId() > 0) {
      collegeSelected = true;
    }

    if (!portraitUploaded) {
      Log.w(TAG, "portraitUploaded:" + this.portraitUploaded);
      return false;
    }

    if (StringUtil.isBlank(param.getName())) {
      Log.w(TAG, "param.getName():" + param.getName());
      return false;
    }

    if (!selectedSex) {
      Log.w(TAG, "selectedSex:" + selectedSex);
      return false;
    }

    if (param.getCityId() <= 0) {
      Log.w(TAG, "param.getCityId():" + param.getCityId());
      return false;
    }

    if (param.getUniversityId() <= 0) {
      Log.w(TAG, "param.getUniversityId():" + param.getUniversityId());
      return false;
    }

    if (!collegeSelected) {
      Log.w(TAG, "selectedCollege:" + collegeSelected);
      return false;
    }
    return true;
  }


  @Override
  public void initActionBar() {
    super.initActionBar();
    nextButton.setText(getResources().getString(R.string.next_step));
    nextButton.setEnabled(false);
    nextButton.setOnClickListener(new ProfileCompleteSubmitListener(this));
  }

  /**
   * Loads suggested channels; the result goes to ProfileCalendarCallback with this activity.
   */
  final void refreshData() {
    GetSuggestChannelRequestor.load(new ProfileCalendarCallback(this));
  }

  /**
   * Ends the profile step: the suggested channels screen follows, and this screen closes without
   * going back to welcome.
   */
  final void finishProfile() {
    helper.openSuggestFollowChannel();
    finish();
  }
}
