/*
 * Channel home page that passes the calendar id, the channel id and the subject from the intent to
 * a ChannelHomeEventsListFragment and forwards activity results to it.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.os.Bundle;

import com.netease.lemon.R;
import com.netease.lemon.fragment.ChannelHomeEventsListFragment;

public class ChannelHomeActivity extends BaseActivity {
	private long calendarId;
    private long channelId;
    private String subject;
	private ChannelHomeEventsListFragment eventFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_home_page);

		calendarId = getIntent().getLongExtra("event_calendar_id", 0);
        channelId = getIntent().getLongExtra("event_channel_id", 0);
        subject = getIntent().getStringExtra("event_subject");

		if (savedInstanceState == null) {
			eventFragment = new ChannelHomeEventsListFragment();
			Bundle args = new Bundle();
			args.putString("page_fragment_in", resources.getString(R.string.fragment_in_channel_home));
			args.putLong("event_calendar_id", calendarId);
			args.putLong("event_channel_id", channelId);
			args.putString("event_subject", subject);
			eventFragment.setArguments(args);
			// commitAllowingStateLoss lets the add go through even after the state has been saved,
			// at the cost of losing it if the state is then restored.
			getSupportFragmentManager().beginTransaction()
                    .add(R.id.channel_home_event_list, eventFragment).commitAllowingStateLoss();
		} else {
			// After recreation the restored fragment is looked up by container id so that
			// onActivityResult still has a target.
			eventFragment = (ChannelHomeEventsListFragment) getSupportFragmentManager().findFragmentById(R.id.channel_home_event_list);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super is not called, so results reach only the events fragment.
		eventFragment.onActivityResult(requestCode, resultCode, data);
	}
}
