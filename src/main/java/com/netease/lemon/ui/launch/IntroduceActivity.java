/*
 * Shows the introduction screen: a ViewPager from the introduce layout, fed by an
 * IntroPagerAdapter that receives this activity for inflating pages.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;

public class IntroduceActivity extends BaseActivity {

    /**
     * Static entry point that opens this screen from any context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, IntroduceActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduce);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new IntroPagerAdapter(this));
    }

}
