/*
 * Screen listing the events a user created. It reads the creator id and nickname from the
 * launching intent, hands the id to CreatedEventListView and asks it to refresh on every resume.
 * The title joins the nickname with the created label.
 */
package com.netease.lemon.ui.personhome;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;

public class CreatedEventsListActivity extends BaseActivity {

	private CreatedEventListView eventListView;
	private String userNickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_created_event_list);
		// A missing "event_creator_id" gives 0, which the list view never treats as already
		// loaded.
		long creatorId = getIntent().getLongExtra("event_creator_id", 0);
		userNickname = getIntent().getStringExtra("profile_nickname");
		eventListView = (CreatedEventListView) findViewById(R.id.createdEventList_listView);
		eventListView.setUserId(creatorId);
		setupActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called on each resume; the list view itself skips the reload when this user's events are
		// already shown.
		eventListView.refreshNow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListAdapter adapter = eventListView.getListView().getAdapter();
		// The list adapter is wrapped in a HeaderViewListAdapter, so the inner adapter is
		// unwrapped before null is passed to it.
		if (adapter != null && adapter instanceof HeaderViewListAdapter) {
			android.support.v4.widget.a_2 eventAdapter = (android.support.v4.widget.a_2) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			eventAdapter.a((Cursor) null);
		}
	}

	@Override
	protected void setupActionBar() {
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(userNickname + resources.getString(R.string.created));
		LinearLayout backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
		backBlock.setOnClickListener(new CreatedEventsBackListener(this));
	}
}
