/*
 * Home screen of an account that creates activities. It takes the creator id, wires a transparent
 * action bar and an OpAccountList of that creator's activities, and requests the user detail for
 * the header. updateHeaderVisibility posts one of two runnables on the main handler depending on
 * how many rows the list holds.
 */
package com.netease.lemon.ui.huodong;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.netease.lemon.R;
import com.netease.lemon.network.requestor.user.GetUserDetailRequestor;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.common.TransparentActionBar;

public class OpAccountHomeActivity extends BaseActivity {

	public static void start(Context context, long creatorId) {
		Intent intent = new Intent(context, OpAccountHomeActivity.class);
		intent.putExtra("creatorId", creatorId);
		context.startActivity(intent);
	}

	HuodongHomeHeader header;
	OpAccountList list;
	View noContentTip;
	TransparentActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_huodong_home);
		final long creatorId = getIntent().getLongExtra("creatorId", 0L);
		// A missing or non-positive creator id closes the screen at once, leaving every view field
		// null.
		if (creatorId <= 0) {
			finish();
		} else {
			noContentTip = findViewById(R.id.huodongHome_noContentTip);
			list = (OpAccountList) findViewById(R.id.huodongHome_list);
			// Set before any load, because every request OpAccountList sends uses this id.
			list.setCreatorId(creatorId);

			header = new HuodongHomeHeader(OpAccountHomeActivity.this);

			actionBar = (TransparentActionBar) findViewById(R.id.huodongHome_actionBar);
			actionBar.setListener(new ActivityFinishCallback(OpAccountHomeActivity.this));
			actionBar.setOnClickListener(new ScrollToTopListener(this));

			list.getListView().setOnScrollListener(new HomeListScrollListener(this));

			GetUserDetailRequestor.send(creatorId, new OrganizerDetailCallback(this));
		}
	}

	final void updateHeaderVisibility() {
		// More than 3 adapter rows posts ShowTitleRunnable; otherwise ShowListRunnable is posted.
		if (list.getListView().getAdapter().getCount() > 3) {
			handler.post(new ShowTitleRunnable(this));
		} else {
			handler.post(new ShowListRunnable(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is null when onCreate finished early for a bad creator id, and this return
		// avoids touching it.
		if (list == null) return;
		ListAdapter adapter = list.getListView().getAdapter();
		if (adapter != null && adapter instanceof HeaderViewListAdapter) {
			android.support.v4.widget.a_2 wrappedAdapter = (android.support.v4.widget.a_2) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			wrappedAdapter.a((Cursor) null);
		}
	}

	/**
	 * Created with the activity, so updateHeaderVisibility can post to it at any time.
	 */
	private Handler handler = new Handler();
}
