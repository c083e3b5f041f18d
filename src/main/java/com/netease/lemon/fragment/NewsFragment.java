/*
 * Shows the event news in a pull-to-refresh list whose loading is done by EventNewsListAdapter,
 * which is handed the list, the host activity and the empty-tip view. refresh loads newer items, a
 * pull gesture calls the adapter's refresh and clears the application's stored news ids, and
 * load-more asks for older items.
 */
package com.netease.lemon.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.netease.lemon.R;
import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.activity.Refreshable2;
import com.netease.lemon.adapter.EventNewsListAdapter;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.widget.PullRefreshListView;
import com.netease.lemon.widget.RefreshLoadListener;

public class NewsFragment extends Fragment implements Refreshable2, RefreshLoadListener{

	private PullRefreshListView newsList;
	private EventNewsListAdapter adapter;
	private ProgressBar progressBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.news, container, false);
		newsList = (PullRefreshListView) view.findViewById(R.id.news_list);
		newsList.setDivider(null);
		newsList.setPullLoadEnable(false);
		newsList.setXListViewListener(this);
		newsList.setPageIn("last_refresh_time_news");
		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		adapter = new EventNewsListAdapter(newsList, (BaseActivity) getActivity(), view.findViewById(R.id.empty_tip));
		newsList.setAdapter(adapter);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		return view;
	}

	@Override
	public void refresh() {
		// The spinner is shown, and handed to the adapter, only while the list is empty, so a
		// refresh of a filled list runs without it.
		if(adapter.getCount()==0){
			adapter.setProgressBar(progressBar);
			progressBar.setVisibility(View.VISIBLE);
		}
		adapter.loadNewer();
	}

	@Override
	public void onRefresh() {
		adapter.refresh();
		// The stored news ids are cleared right after the adapter's refresh is called.
		LemonApplication.getLemonApp().getNewsIds().clear();
	}

	@Override
	public void onLoadMore() {
		adapter.loadOlder();
	}
}
