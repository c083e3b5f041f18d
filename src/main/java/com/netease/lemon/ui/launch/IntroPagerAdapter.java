/*
 * Supplies the pages of a swipeable introduction from four fixed layouts. Each page is inflated
 * into the pager's container on first request and then left there, so later requests for the same
 * index return the existing child. Only the last page gets a click handler on its finish view, and
 * that handler is a LaunchButtonListener built around this adapter.
 */
package com.netease.lemon.ui.launch;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;

public class IntroPagerAdapter extends PagerAdapter {
    /**
     * Page order: the count comes from this array's length, and its last entry is the page that
     * gets the finish handler.
     */
    private int[]            layouts = { R.layout.introduce_1, R.layout.introduce_2, R.layout.introduce_3,
                                             R.layout.introduce_4 };
    IntroduceActivity       activity;

    public IntroPagerAdapter(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If the container already has a child at this index, that view is returned instead of
        // being inflated again.
        if (container.getChildCount() > position) {
            return container.getChildAt(position);
        }

        LayoutInflater inflater = (LayoutInflater) (activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layouts[position], container, false);

        // With four layouts, only position 3 passes this check.
        if (position == getCount() - 1) {
            view.findViewById(R.id.finish).setOnClickListener(new LaunchButtonListener(this));
        }

        container.addView(view);
        return view;
    }

    /**
     * Left empty, so pages stay in the container and instantiateItem can find them again by index.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
