package com.netease.lemon.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.netease.lemon.R;
import com.netease.lemon.adapter.IntroducePagerAdapter;

public class IntroduceActivity extends BaseActivity {

	/**
	 * The pages come entirely from IntroducePagerAdapter.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduce);
		ViewPager pager = (ViewPager)findViewById(R.id.view_pager);
		pager.setAdapter(new IntroducePagerAdapter(this));
	}

	/**
	 * The finish button of the last page goes on to the welcome screen, which closes this one.
	 */
	public void onFinish() {
		helper.openWelcome();
	}
}
