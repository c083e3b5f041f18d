/*
 * Pages through four fixed introduction layouts. Each page is inflated once, added to the pager
 * container and never removed, so later requests for a position reuse the child already there.
 * Only the last page gets a FinishClickListener on its finish view.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;
import com.netease.lemon.activity.IntroduceActivity;

public class IntroducePagerAdapter extends PagerAdapter {
	
	private int[] layouts = new int[]{R.layout.introduce_1, R.layout.introduce_2, R.layout.introduce_3, R.layout.introduce_4};
	
	IntroduceActivity activity;
	
	public IntroducePagerAdapter(IntroduceActivity activity){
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
    	View view = null;
		// Reuse assumes the child index equals the page position, which holds when pages are first
		// created in order. For example, with two children, position 1 returns child 1 and
		// position 2 inflates introduce_3.
		if(container.getChildCount() > position){
			view = container.getChildAt(position);
		}else{
	        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        view = inflater.inflate(layouts[position], container, false);
	        // getCount() - 1 is 3, the introduce_4 page.
	        if(position == getCount() - 1){
	        	View finishView = view.findViewById(R.id.finish);
	        	finishView.setOnClickListener(new FinishClickListener(this));
	        }
	        container.addView(view);
		}
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages stay in the container and are reused by instantiateItem
    }
}
