/*
 * Lists users who liked the event in the event_id argument; the base class detects this type to
 * send the event id, calendar id and follow filter.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.R;

public class LikedPersonListFragment extends BaseUserListFragment{
	
	/**
	 * The class hash code serves as the loader id.
	 */
	static int TYPE_ID = LikedPersonListFragment.class.hashCode();
	static String LIST_TYPE =  "EVENT_LIKED_PERSON";
	static int LAYOUT_ID = R.layout.user_list;
	static String REFRESH_KEY = "last_refresh_time_follower";
	
	public LikedPersonListFragment(){
		super(TYPE_ID, LIST_TYPE, LAYOUT_ID, REFRESH_KEY, null);
	}
}
