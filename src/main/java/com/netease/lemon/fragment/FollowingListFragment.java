/*
 * Following list for the user id argument; BaseUserListFragment detects this type to choose the
 * following requestor, empty text and objectId.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.R;

public class FollowingListFragment extends BaseUserListFragment{
	
	/**
	 * The class hash code serves as the loader id.
	 */
	static int TYPE_ID = FollowingListFragment.class.hashCode();
	static String LIST_TYPE = "FOLLOWING";
	static int LAYOUT_ID = R.layout.user_list;
	static String REFRESH_KEY = "last_refresh_time_follower";
	
	public FollowingListFragment(){
		super(TYPE_ID, LIST_TYPE, LAYOUT_ID, REFRESH_KEY, null);
	}
}
