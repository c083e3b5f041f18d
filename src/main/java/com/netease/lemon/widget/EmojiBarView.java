/*
 * Vertical bar that inflates the emoji layout, holds a ViewPager of emoji pages and builds a row
 * of dot indicators. Page changes go to an EmojiPageListener given this view. The pager gets its
 * adapter only when setListener is called, and show and hide switch visibility between VISIBLE and
 * GONE.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.adapter.EmojiPagerAdapter;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.EmojiUtil;

public class EmojiBarView extends LinearLayout {
	private ViewPager pager;

	LinearLayout pagerIndicator;

	private EmojiBarListener listener;

	public EmojiBarView(Context context) {
		super(context);
		init(context);
	}

	public EmojiBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setListener(EmojiBarListener listener) {
		this.listener = listener;
		// Each call installs a new EmojiPagerAdapter built with the listener, so the pager has no
		// adapter until the first call.
		pager.setAdapter(new EmojiPagerAdapter(getContext(), listener));
	}

	public void show() {
		this.setVisibility(View.VISIBLE);
	}

	public void hide() {
		this.setVisibility(View.GONE);
	}

	public boolean isBarShown() {
		// INVISIBLE also counts as not shown; only VISIBLE returns true.
		return getVisibility() == View.VISIBLE;
	}

	public boolean isShowing() {
		return isBarShown();
	}

	private void init(Context context) {
		this.setOrientation(VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.emoji_bar, this, true);
		pager = (ViewPager) findViewById(R.id.emoji_icons);
		pager.setOnPageChangeListener(new EmojiPageListener(this));
		
		initIndicators();
	}

	private void initIndicators() {
		pagerIndicator = (LinearLayout) findViewById(R.id.emoji_pager);
		int indicatorSize = DensityUtils.dpToPx(getContext(), 7);
		int indicatorMargin = DensityUtils.dpToPx(getContext(), 3);
		// Integer division plus one: 100 emoji names give 100 / 28 + 1 = 4 indicators.
		int pageCount = EmojiUtil.emojiNames.length / 28 + 1;
		// One params object, 7 dp square with 3 dp side margins, is shared by every indicator.
		LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
		params.setMargins(indicatorMargin, 0, indicatorMargin, 0);
		for (int i = 0; i < pageCount; i++) {
			ImageView indicator = new ImageView(getContext());
			// Only the first dot starts selected.
			if (i == 0) {
				indicator.setBackgroundResource(R.drawable.pager_selected);
			} else {
				indicator.setBackgroundResource(R.drawable.pager_unselected);
			}
			indicator.setLayoutParams(params);
			pagerIndicator.addView(indicator);
		}
	}
}
