/*
 * Personal page panel that inflates a list of option rows, each wired to a click listener that
 * navigates through sizeConverter and logs a statistic event. onRefresh2 reads the session user
 * again to fill the portrait, nickname and sex icon, and reloads suggested channels so
 * ChannelCountCallback can set the unread badge. It also shows the settings dot from two stored
 * preference flags. The listeners and the callback reach back into the package-visible
 * suggestUnreadCount and sizeConverter fields.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.activity.Refreshable;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.storage.account.ChannelCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.prefs.PrefsManager;
import com.netease.lemon.storage.subscription.GetSuggestChannelRequestor;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.util.ImageSize;
import com.netease.lemon.util.UserPortraitUtil;

public class PersonalInfoView extends FrameLayout implements Refreshable {


  private View contentView = null;
  private LayoutInflater inflater;
  private LinearLayout optionContainer;
  /**
   * Badge on the suggested-channel row; it is found in init and written by ChannelCountCallback.
   */
  TextView suggestUnreadCount = null;
  com.netease.lemon.util.ActivityNavigator sizeConverter;
  private ImageView versionHintView = null;


  public PersonalInfoView(Context context, ActivityNavigator sizeConverter) {
    super(context);
    init();
    // init runs before this assignment; that works only because the listeners read sizeConverter
    // when clicked, not when built.
    this.sizeConverter = sizeConverter;
  }


  public void init() {
    inflater = LayoutInflater.from(getContext());
    contentView = inflater.inflate(R.layout.personal_info, this, true);
    optionContainer = (LinearLayout) contentView.findViewById(R.id.pi_options);
    // The user is read once here and captured by the homepage and liked-events listeners, while
    // showUser reads the session again on each refresh.
    final User user = UserSession.getUser();

    // Rows appear in the order they are created, because createOption appends each one to
    // optionContainer.
    this.createOption(R.drawable.ic_home, "我的主页")
        .setOnClickListener(new HomepageClickListener(this, user));

    this.createOption(R.drawable.ic_qr_image, "我的二维码")
        .setOnClickListener(new QrCodeClickListener(this));

    View suggestChannelView = this.createOption(R.drawable.ic_suggest, "推荐频道");
    suggestUnreadCount = (TextView) suggestChannelView.findViewById(R.id.pi_op_option_unread_cnt);
    suggestChannelView.setOnClickListener(new SuggestChannelClickListener(this));
    this.createOption(R.drawable.ic_like, "我感兴趣的")
        .setOnClickListener(new InterestedClickListener(this, user));

    View versionView = this.createOption(R.drawable.ic_config, "设置");
    // Dot on the settings row, toggled by updateVersionHint.
    versionHintView = (ImageView) versionView.findViewById(R.id.pi_op_option_unread_hint);
    versionView.setOnClickListener(new SettingClickListener(this));
    contentView.findViewById(R.id.pi_user_profile)
        .setOnClickListener(new EditProfileClickListener(this));
  }

  @Override
  public void onRefresh2() {
    showUser(UserSession.getUser());
    updateVersionHint();
  }

  private void showUser(User user) {
    // A null session user leaves the header unchanged and skips the unread-count reload.
    if (user != null) {
      CircleImageView bigPortrait = (CircleImageView) contentView.findViewById(R.id.pi_user_portrait_big);
      bigPortrait.setImageUrl("");
      ImageRequestor.load(UserPortraitUtil.buildPortraitUrl(ImageSize.L,
          user.getEmailMd5()), bigPortrait);
      final TextView nicknameView = (TextView) contentView.findViewById(R.id.pi_user_nickname);
      nicknameView.setVisibility(View.VISIBLE);
      nicknameView.setText(user.getNickName());
      if (user.isMale()) {
        nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
      } else {
        nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
      }
      refreshUnreadCount();
    }
  }

  // clears the cached channels, then reloads the suggested channels to count the unread ones
  private void refreshUnreadCount() {
    if (suggestUnreadCount != null) {
      ChannelCache.setSecondaryChannels(null);
      ChannelCache.setChannels(null);
      GetSuggestChannelRequestor.load(new ChannelCountCallback(this));
    }
  }

  private View createOption(int lv, String des) {
    // The row is inflated with this view as parent for its layout params but not attached to it;
    // it is added to optionContainer below.
    final View option = inflater.inflate(R.layout.personal_info_option, this, false);
    ((ImageView) option.findViewById(R.id.pi_op_ico_option)).setImageResource(lv);
    ((TextView) option.findViewById(R.id.pi_op_option_name)).setText(des);
    optionContainer.addView(option);
    return option;
  }


  public void updateVersionHint() {
    if (versionHintView != null) {
      Boolean isHintRead = PrefsManager.getInstance().getBoolean("prefs_is_version_hint_read");
      Boolean needUpdate = PrefsManager.getInstance().getBoolean("prefs_version_need_update");

      // The dot shows only when an update is needed and its hint is unread; for example,
      // needUpdate true with isHintRead false shows it, and any other combination hides it.
      if (needUpdate && !isHintRead)
        versionHintView.setVisibility(View.VISIBLE);
      else
        versionHintView.setVisibility(View.GONE);
    }
  }
}
