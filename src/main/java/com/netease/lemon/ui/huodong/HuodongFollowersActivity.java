/*
 * Screen listing the users who joined an activity. start launches it only when the network check
 * passes, and the title shows the follower count passed in. onCreate places a
 * HuodongFollowerListFragment whose arguments carry the activity id under "activity_id".
 */
package com.netease.lemon.ui.huodong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.util.NetworkUtils;

public class HuodongFollowersActivity extends BaseActivity {

	public static void start(final Context context, final long activityId,
	                         final int followerNumber) {
		// When checkNetwork returns false, nothing is started.
		if (NetworkUtils.checkNetwork())
		{
			final Intent intent = new Intent(context, HuodongFollowersActivity.class);
			// The activity id travels under the key "com.netease.lemon.USERID", which onCreate
			// reads back.
			intent.putExtra("com.netease.lemon.USERID", activityId);
			intent.putExtra("follower_number", followerNumber);
			context.startActivity(intent);
		}
	}

	@Override
	protected void setupActionBar() {
		super.setupActionBar();
		findViewById(R.id.action_bar).setBackgroundResource(R.color.black);
		findViewById(R.id.action_bar_back_block).setBackgroundResource(R.color.black);
	}

	@Override
	protected String getActionBarTitle() {
		// The follower count defaults to 0 when the extra is absent.
		return getString(R.string.label_huodong_peopleJoined, getIntent()
                .getIntExtra("follower_number", 0));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users);
		// Called after setContentView because it looks up action-bar views by id in the content
		// layout.
		setupActionBar();
		final long activityId = getIntent().getLongExtra("com.netease.lemon.USERID", 0);

		// A fragment is built only on a fresh start with no saved state, so a recreated screen
		// does not add a second fragment.
		if (savedInstanceState == null) {
			final HuodongFollowerListFragment fragment = new HuodongFollowerListFragment();
			final Bundle arguments = new Bundle();
			arguments.putLong("activity_id", activityId);

			fragment.b(arguments);
			f().a().a(R.id.user_list, fragment)
					.a();
		}
	}
}
