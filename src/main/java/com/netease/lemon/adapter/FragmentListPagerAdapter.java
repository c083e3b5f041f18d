package com.netease.lemon.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter extends android.support.v4.app.u{
	
	/**
	 * Keyed by page position, starting with the given fragments at 0 to n-1.
	 */
	SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	
    public FragmentListPagerAdapter(android.support.v4.app.n fm, List<Fragment> fragments) {
        super(fm);
        final int n = fragments.size();
        for(int i = 0;i<n;i++){
        	this.fragments.put(i, fragments.get(i));
        }
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }
    
    @Override
    public Object a(ViewGroup container, int position) {
    	Fragment fragment = (Fragment)super.a(container, position);
    	// Stores the fragment returned by super for this position, replacing the one passed to the
    	// constructor.
    	fragments.put(position, fragment);
    	return fragment;
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    	super.a(state, loader);
    }
}
