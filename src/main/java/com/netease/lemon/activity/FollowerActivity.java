/*
 * Shows the followers of one user, adding a FollowerListFragment with the user id from the Intent
 * and a false from-message flag. The fragment is added only when there is no saved state, so it is
 * not added twice when the activity is recreated. The title is formed by putting the profile
 * nickname into a string template.
 */
package com.netease.lemon.activity;

import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.fragment.FollowerListFragment;

public class FollowerActivity extends BaseActivity {

@Override
protected String getTitleText() {
	String nickName = getIntent().getStringExtra("profile_nickname");
	String template = getResources().getString(R.string.whose_follower);
	
	// A missing nickname extra is formatted as "null".
	return String.format(template, nickName);
}

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.users);
	
	initActionBar();

	long userId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);

	if (savedInstanceState == null) {
		FollowerListFragment follower = new FollowerListFragment();
		Bundle args = new Bundle();
		args.putLong("com.netease.lemon.USERID", userId);
		args.putBoolean("com.netease.lemon.is_from_message", false);
		follower.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.user_list, follower).commit();
	}
}
}
