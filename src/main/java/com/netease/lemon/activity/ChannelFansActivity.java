/*
 * Shows the fan list of a channel by hosting a ChannelFollowerFragment for the calendar id from
 * the intent, which is 0 when the extra is missing.
 */
package com.netease.lemon.activity;

import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.fragment.ChannelFollowerFragment;

public class ChannelFansActivity extends BaseActivity {

	@Override
	protected String getTitleText() {
		return resources.getString(R.string.label_fans);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users);

		initActionBar();
		final long calendarId = getIntent().getLongExtra("event_calendar_id", 0);
		// On recreation the fragment manager restores the fragment it already has, so adding
		// another one here would stack a duplicate.
		if (savedInstanceState == null) {
			ChannelFollowerFragment fragment = new ChannelFollowerFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("calendar_id", calendarId);
			// The fragment is always told that it was not opened from a message.
			bundle.putBoolean("com.netease.lemon.is_from_message",false);
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().
                    add(R.id.user_list, fragment).commit();
		}
	}

}
