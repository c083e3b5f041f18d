/*
 * Screen listing the events a user liked. start builds the launching intent with the creator id
 * and nickname extras that onCreate reads back, and the id goes to LikedEventListView. Every
 * resume asks the view to refresh, which it skips when that user is already loaded. The title
 * joins the nickname with the interested label.
 */
package com.netease.lemon.ui.personhome;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;

public class LikedEventsListActivity extends BaseActivity {

	LikedEventListView eventListView;
	private long creatorId;
	private String nickname;

	/**
	 * The extra keys here must match the ones read in onCreate; the created-events screen reads
	 * the same keys.
	 */
	public static void start(Context context, long creatorId, String nickname) {
		Intent intent = new Intent(context, LikedEventsListActivity.class);
		intent.putExtra("event_creator_id", creatorId);
		intent.putExtra("profile_nickname", nickname);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_liked_event_list);
		// Without the id extra creatorId is 0, a value for which the list view always reloads.
		creatorId = getIntent().getLongExtra("event_creator_id", 0);
		nickname = getIntent().getStringExtra("profile_nickname");
		eventListView = (LikedEventListView) findViewById(R.id.likedEventList_listView);
		eventListView.setUserId(creatorId);
		setupActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventListView.refreshNow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ListAdapter adapter = eventListView.getListView().getAdapter();
		if (adapter != null && adapter instanceof HeaderViewListAdapter) {
			// The real adapter sits inside a HeaderViewListAdapter, so it is unwrapped before the
			// null cursor is passed.
			android.support.v4.widget.a_2 eventAdapter = (android.support.v4.widget.a_2) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			eventAdapter.a((Cursor) null);
		}
	}

	@Override
	protected void setupActionBar() {
		TextView title = (TextView) findViewById(R.id.action_bar_title);
		title.setText(nickname + resources.getString(R.string.interested));
		LinearLayout backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
		backBlock.setOnClickListener(new LikedEventsBackListener(this));
	}
}
