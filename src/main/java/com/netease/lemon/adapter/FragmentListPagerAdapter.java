/*
 * Pager adapter over a fixed list of fragments, stored in a SparseArray keyed by page index. The
 * constructor fills the array from the list. After that, each page's entry is replaced by whatever
 * fragment the FragmentManager returns for it, so getItem tracks the live instance.
 */
package com.netease.lemon.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter{
	
	SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	
    public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // This fixes the page count. Later puts only overwrite keys 0 to n-1, so the array size
        // stays n.
        final int n = fragments.size();
        for(int i = 0;i<n;i++){
        	this.fragments.put(i, fragments.get(i));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	Fragment fragment = (Fragment)super.instantiateItem(container, position);
    	// super may return a fragment the manager already holds rather than the one from the list;
    	// storing it keeps getItem in step with the pager.
    	fragments.put(position, fragment);
    	return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    	super.restoreState(state, loader);
    }
}
