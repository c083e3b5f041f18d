/*
 * Shows the signed-in user's personal panel by inflating a layout into this FrameLayout and wiring
 * a click listener on each of its rows. The constructors only build and wire the views. Current
 * data appears only after refresh is called, which reads the user from UserStorage and two flags
 * from PreferenceStore. refresh first fills in the portrait, nickname, sex icon, mobile or
 * account, and points, then sets whether the update hint shows.
 */
package com.netease.lemon.ui.me;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.po.User;
import com.netease.lemon.network.request.image.ImageLoader;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.storage.prefs.PreferenceStore;
import com.netease.lemon.ui.common.PortraitImageView;
import com.netease.lemon.util.StringUtils;
import com.netease.lemon.util.UrlBuilder;
import com.netease.lemon.util.UrlConstants;

/**
 * 我的 view
 */
public class MeView extends FrameLayout {
    /**
     * Indicator that is visible only while an app update is flagged and its hint has not been
     * marked read.
     */
    private View updateHintView;
    private View rootView = null;
    private TextView suggestChannelText;
    private TextView settingText;

    public MeView(Context context) {
        super(context);
        initViews();
    }

    public MeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true adds the layout as children
     * of this view and returns this view itself, so rootView.findViewById and plain findViewById
     * search the same tree. Each click listener receives this view.
     */
    public void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.personal_info, this, true);
        rootView.findViewById(R.id.container_me_profile).setOnClickListener(new ProfileClickListener(this));
        rootView.findViewById(R.id.container_me_person_home).setOnClickListener(new PersonalHomeClickListener(this));
        rootView.findViewById(R.id.container_me_cost).setOnClickListener(new CostClickListener(this));
        rootView.findViewById(R.id.container_me_qrcode).setOnClickListener(new QrCodeClickListener(this));
        rootView.findViewById(R.id.container_me_suggest_channel).setOnClickListener(new SuggestChannelClickListener(this));
        rootView.findViewById(R.id.container_me_interested).setOnClickListener(new InterestedClickListener(this));
        rootView.findViewById(R.id.container_me_setting).setOnClickListener(new SettingClickListener(this));

        suggestChannelText = (TextView) findViewById(R.id.me_suggest_channel);
        settingText = (TextView) findViewById(R.id.me_setting);
        updateHintView = findViewById(R.id.meView_updateHint);
    }

    public void refresh() {
        updateProfile();
        updateHintVisibility();
    }

    /**
     * The user from UserStorage.getUser() is dereferenced with no null check, so a user must be
     * stored before refresh runs.
     */
    private void updateProfile() {
        final User user = UserStorage.getUser();
        PortraitImageView image_me_portrait = (PortraitImageView) rootView.findViewById(R.id.me_portrait);
        image_me_portrait.setImageUrl("");
        // The portrait is loaded from a URL built from PORTRAIT_URL and the user's email MD5.
        ImageLoader.load(UrlBuilder.build(UrlConstants.PORTRAIT_URL, user.getEmailMd5()), image_me_portrait);

        TextView nicknameView = (TextView) rootView.findViewById(R.id.me_nickname);
        nicknameView.setText(user.getNickName());
        // Any user for whom isMale is false gets the female icon. The third argument puts the icon
        // at the right of the nickname.
        if (user.isMale()) {
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_male, 0);
        } else {
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sex_female, 0);
        }

        // If the mobile is empty but the stored account is "abc", the account is shown. If both
        // are empty, GONE removes the row from the layout entirely.
        TextView mobileView = (TextView) findViewById(R.id.me_mobile);
        // 如果绑定了，显示绑定的mobile，否则显示默认手机号
        if (!StringUtils.isEmpty(user.getMobile())) {
            mobileView.setVisibility(View.VISIBLE);
            mobileView.setText(user.getMobile());
        } else if (!StringUtils.isEmpty(UserStorage.getAccount())) {
            mobileView.setVisibility(View.VISIBLE);
            mobileView.setText(UserStorage.getAccount());
        } else {
            mobileView.setVisibility(View.GONE);
        }

        TextView costView = (TextView) rootView.findViewById(R.id.tv_cost);
        // The layout may lack tv_cost, hence the null check. The text is the label, a space, then
        // the points, e.g. label plus " 12".
        if (costView != null) {
            String cost = getResources().getString(R.string.label_cost_amount);
            costView.setText(cost + " " + user.getPoints());
        }
    }

    /**
     * The hint shows only when need-update is true and is-read is false: (true, false) gives
     * bInvisible false, so VISIBLE. Every other pair gives INVISIBLE, which keeps the hint's space
     * in the layout.
     */
    public void updateHintVisibility() {
        Boolean isUpdate = PreferenceStore.getInstance().getBoolean("prefs_version_need_update");
        Boolean isRead = PreferenceStore.getInstance().getBoolean("prefs_is_version_hint_read");
        boolean bInvisible = !(isUpdate && !isRead);
        updateHintView.setVisibility(bInvisible ? View.INVISIBLE : View.VISIBLE);
    }
}
