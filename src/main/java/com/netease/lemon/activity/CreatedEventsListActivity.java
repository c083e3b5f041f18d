/*
 * Shows the events created by one user, whose id and nickname come from the intent, in a single
 * list fragment. On first creation it adds a CreatedEventsFragment with those values as arguments.
 * After recreation it reuses the fragment the manager restored. The new-event button appears only
 * when the signed-in user is that creator. A successful send reported back under request code 8
 * returns to the home tab with a success toast.
 */
package com.netease.lemon.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.fragment.BaseListFragment;
import com.netease.lemon.fragment.CreatedEventsFragment;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.ToastUtil;

/**
 * The activity show created events of some one.
 * 
 */
public class CreatedEventsListActivity extends BaseActivity {
	private long creatorId;
	private String creatorNickname;

	private BaseListFragment eventsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events_list);

		// Falls back to 0 when the extra is missing.
		creatorId = getIntent().getLongExtra(
				"event_creator_id", 0);
		creatorNickname = getIntent().getStringExtra(
				"profile_nickname");
		// Only a fresh start adds the fragment; after recreation the fragment manager has already
		// restored it, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			eventsFragment = new CreatedEventsFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("event_creator_id", creatorId);
			bundle.putString("profile_nickname",
					creatorNickname);
			bundle.putString("page_fragment_in",
					resources.getString(R.string.fragment_in_created_events));
			eventsFragment.setArguments(bundle);
			// commitAllowingStateLoss lets the commit go through even if the activity state was
			// already saved.
			getSupportFragmentManager().beginTransaction().add(
					R.id.fragment_container_events, eventsFragment).commitAllowingStateLoss();
		}

		else {
			eventsFragment = (BaseListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_container_events);
		}
		// Runs after the creator fields are read, because the title and the button visibility
		// depend on them.
		initActionBar();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 8:

				Boolean sendSuccess = data.getBooleanExtra(
						"event_send_success", false);
				if (sendSuccess) {
					Intent intent = new Intent(getBaseContext(),
							HomeTabActivity.class);
					// CLEAR_TOP with SINGLE_TOP brings an existing home tab to the front,
					// finishing the activities above it, and hands it this intent instead of
					// creating a new instance.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("event_send_success",
							sendSuccess);
					startActivity(intent);
					ToastUtil.showToastResource(R.string.create_event_success);
				}
				break;
		}
	}

	@Override
	protected void initActionBar() {
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		// The title is the nickname followed by the "created" string.
		title.setText(creatorNickname
				+ resources.getString(R.string.created));
		LinearLayout back = (LinearLayout) findViewById(R.id.action_bar_back_block);
		back.setOnClickListener(new CreatedEventsBackListener(this));
		ImageButton newEvent = (ImageButton) findViewById(R.id.action_bar_new_event);
		newEvent.setVisibility((UserSession.getUser().getId() == creatorId) ? View.VISIBLE
				: View.GONE);
		newEvent.setOnClickListener(new CreatedEventsRefreshListener(this));
	}
}
