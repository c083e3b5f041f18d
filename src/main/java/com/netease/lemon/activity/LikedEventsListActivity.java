/*
 * Lists the events a given user is interested in by hosting a LikedEventsFragment configured from
 * the creator id and nickname extras. The action bar title is the nickname followed by the
 * "interested" string.
 */
package com.netease.lemon.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.fragment.BaseListFragment;
import com.netease.lemon.fragment.LikedEventsFragment;

/**
 * Liked Event list Activity. Presents the events a user is interested in
 */
public class LikedEventsListActivity extends BaseActivity {

	private long creatorId;
	private String profileNickname;
	private BaseListFragment eventsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_list);
		// Defaults to 0 if the extra is missing; both values are forwarded to the fragment as
		// arguments.
		creatorId = getIntent().getLongExtra("event_creator_id", 0L);
		profileNickname = getIntent().getStringExtra("profile_nickname");

		// existing fragments will be reused after activity restarts, and no
		// need to create a new one
		if (savedInstanceState != null) {
			// After a restart the fragment manager has already re-added the fragment, so adding
			// another here would stack a second one in the same container.
			eventsFragment = (BaseListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container_events);
		} else {
			eventsFragment = new LikedEventsFragment();
			Bundle args = new Bundle();
			args.putLong("event_creator_id", creatorId);
			args.putString("profile_nickname", profileNickname);
			// Tells the fragment which page it is shown in, using the liked-events resource
			// string.
			args.putString("page_fragment_in", resources.getString(R.string.fragment_in_liked_events));
			eventsFragment.setArguments(args);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container_events, eventsFragment)
					.commit();
		}

		initActionBar();
	}

	@Override
	protected void initActionBar() {
		TextView titleText = (TextView) findViewById(R.id.action_bar_title);
		String titleContent = profileNickname + resources.getString(R.string.interested);
		titleText.setText(titleContent);
		LinearLayout back = (LinearLayout) findViewById(R.id.action_bar_back_block);
		back.setOnClickListener(new BackClickListener(this));
	}

}
