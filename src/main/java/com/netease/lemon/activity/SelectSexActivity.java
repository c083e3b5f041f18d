/*
 * Shows male and female options with check icons. When the sex_selected extra is true (the
 * default), the icons mark the current user's sex from the session; otherwise both show as
 * unchosen. Clicks on each option go to separate listener classes built with this activity.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.storage.account.UserSession;

/**
 * 选择性别Activity
 */
public class SelectSexActivity extends BaseActivity {
    private LinearLayout maleLayout = null;
    private LinearLayout femaleLayout = null;
    private ImageView maleIcon = null;
    private ImageView femaleIcon = null;
    /**
     * Overwritten from the intent in initViews before any icon is drawn.
     */
    boolean sexSelected = true;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.sex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_sex);
        initViews();
        initActionBar();
    }

    private void refreshIcons() {
        // The icon views are looked up again on every call.
        maleIcon = (ImageView) findViewById(R.id.sex_male_iv);
        femaleIcon = (ImageView) findViewById(R.id.sex_female_iv);
        if (sexSelected) {
            // Needs a non-null session user, because its sex decides which icon is checked.
            if(UserSession.getUser().isMale()) {
                maleIcon.setBackgroundResource(R.drawable.ic_chosen);
                femaleIcon.setBackgroundResource(R.drawable.ic_unchosen);
            }else {
                maleIcon.setBackgroundResource(R.drawable.ic_unchosen);
                femaleIcon.setBackgroundResource(R.drawable.ic_chosen);
            }
        } else {
            // Nothing is marked when the caller says no sex has been chosen yet.
            femaleIcon.setBackgroundResource(R.drawable.ic_unchosen);
            maleIcon.setBackgroundResource(R.drawable.ic_unchosen);
        }
    }

    private void initViews() {
        // 得到上个界面传入的性别设置值
        Intent intent = this.getIntent();
        sexSelected = intent.getBooleanExtra("sex_selected", true);
        maleLayout = (LinearLayout) findViewById(R.id.sex_male_layout);
        femaleLayout = (LinearLayout) findViewById(R.id.sex_female_layout);

        maleLayout.setOnClickListener(new MaleSexClickListener(this));
        femaleLayout.setOnClickListener(new FemaleSexClickListener(this));
        // Runs after sexSelected is read from the intent, so the icons match the caller's setting.
        refreshIcons();
    }
}
