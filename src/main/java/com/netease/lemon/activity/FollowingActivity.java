/*
 * Shows the users that one user follows, adding a FollowingListFragment with the user id from the
 * Intent and a true show-following-you flag. The fragment is added only on first creation, not
 * after recreation. The title is formed by putting the profile nickname into a string template.
 */
package com.netease.lemon.activity;

import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.fragment.FollowingListFragment;

public class FollowingActivity extends BaseActivity {

@Override
protected String getTitleText() {
	String nickName = getIntent().getStringExtra("profile_nickname");
	String template = getResources().getString(R.string.whose_following);
	
	return String.format(template, nickName);
}

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.users);
	
	initActionBar();

	// The user id defaults to 0 when the extra is missing.
	long userId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);

	if (savedInstanceState == null) {
		FollowingListFragment following = new FollowingListFragment();
		Bundle args = new Bundle();
		args.putLong("com.netease.lemon.USERID", userId);
		args.putBoolean("com.netease.lemon.show_following_you", true);
		following.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.user_list, following).commit();
	}
}
}
