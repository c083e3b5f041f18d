/*
 * Pager over a fixed array of views. instantiateItem adds a page's view to the container only if
 * its position is not already in addedPositions. destroyItem removes both the view and its
 * position, so the container and the list stay in step.
 */
package com.netease.lemon.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter{
	
	List<View> views = new ArrayList<View>();
	
	List<Integer> addedPositions;
	
	public ViewPagerAdapter(View[] views){
		this.views.addAll(Arrays.asList(views));
		addedPositions = new ArrayList<Integer>(views.length);
	}

	public View getView(int position){
		return views.get(position);
	}
	
	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (object == view);
	}
	
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Adding a view that already has a parent throws IllegalStateException, so the position
        // list blocks a second add.
        if (!addedPositions.contains(position)) {
            container.addView(view);
            addedPositions.add(position);
        }
        return view;
    }

	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The position is boxed so it is removed by value; remove(int) would drop the entry at
        // that index instead.
        addedPositions.remove(Integer.valueOf(position));
    }
}
