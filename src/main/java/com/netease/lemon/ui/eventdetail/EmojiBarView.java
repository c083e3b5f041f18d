/*
 * A vertical bar holding a paged emoji grid and a row of page dots, inflated from a layout into
 * this view. init registers a page-change listener that receives this view, then builds the dots.
 * The pager gets its adapter only from setListener, so it has no content until that is called.
 * show, hide and isShowing only change or read this view's visibility.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.EmojiPagerAdapter;
import com.netease.lemon.util.DensityUtils;
import com.netease.lemon.util.EmojiUtils;

/**
 * 表情图标列表视图。
 */
public class EmojiBarView extends LinearLayout {
    private ViewPager pager;
    private EmojiBarListener listener;
    LinearLayout pagerIndicator;

    public EmojiBarView(Context context) {
        super(context);
        init(context);
    }

    public EmojiBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Each call replaces the pager adapter with a new EmojiPagerAdapter built around the given
     * listener.
     */
    public void setListener(EmojiBarListener l) {
        listener = l;
        pager.setAdapter(new EmojiPagerAdapter(getContext(), l));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * GONE and INVISIBLE both count as not showing.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.emoji_bar, this, true);
        pager = (ViewPager) findViewById(R.id.emoji_icons);
        pager.setOnPageChangeListener(new EmojiPageListener(this));
        initIndicators();
    }

    private void initIndicators() {
        pagerIndicator = (LinearLayout) findViewById(R.id.emoji_pager);
        int d = DensityUtils.dipToPx(getContext(), 7);
        int dd = DensityUtils.dipToPx(getContext(), 3);
        // 每页 28 个表情
        int pages = EmojiUtils.emojis.length / 28 + 1;
        // One LayoutParams is shared by all dots: a d by d square with a margin of dd on the left
        // and right.
        LayoutParams params = new LayoutParams(d, d);
        params.setMargins(dd, 0, dd, 0);
        for (int i = 0; i < pages; i++) {
            ImageView img = new ImageView(getContext());
            // Only the first dot starts in the selected state.
            if (i == 0)
                img.setBackgroundResource(R.drawable.pager_selected);
            else
                img.setBackgroundResource(R.drawable.pager_unselected);
            img.setLayoutParams(params);
            pagerIndicator.addView(img);
        }
    }
}
