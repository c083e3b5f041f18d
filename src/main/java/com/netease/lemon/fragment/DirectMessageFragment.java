/*
 * Shows direct-message conversations in a PullRefreshListView driven by DirectMsgAdapter, which
 * receives the list, this fragment, the activity and the empty tip view. A pull-down calls the
 * adapter's refresh, a load-more calls loadOlder, and the Refreshable2 refresh() calls loadNewer,
 * showing a progress bar only when the list is empty. Results from a conversation screen update or
 * remove one conversation and then load newer messages. A long press opens a context menu whose
 * selection opens a conversation.
 */
package com.netease.lemon.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.netease.lemon.R;
import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.activity.Refreshable2;
import com.netease.lemon.adapter.DirectMsgAdapter;
import com.netease.lemon.widget.PullRefreshListView;
import com.netease.lemon.widget.RefreshLoadListener;

public class DirectMessageFragment extends Fragment implements Refreshable2, RefreshLoadListener {

    private PullRefreshListView listView;
    private DirectMsgAdapter adapter;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.direct_message, container, false);
        listView = (PullRefreshListView) view.findViewById(R.id.message_list);
        listView.setDivider(null);
        // Paging starts off here, and this class never turns it on.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setPageIn("last_refresh_time_direct_message");
        // The host activity must be a BaseActivity or this cast throws.
        adapter = new DirectMsgAdapter(listView, this, (BaseActivity) getActivity(), view.findViewById(R.id.empty_tip));
        listView.setAdapter(adapter);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 3 carries a conversation's user id and last message; an id of -1 means
            // none was sent, and the update is skipped.
            if (requestCode == 3) {
                long userId = data.getLongExtra("com.netease.lemon.USERID", -1);
                String lastMsg = data.getStringExtra("com.netease.lemon.last_message");
                if (userId != -1) {
                    // An empty last message removes the conversation; any other text becomes its
                    // latest content.
                    if(lastMsg.equals("")){
                        adapter.removeConversation(userId);
                    }else{
                        adapter.updateLatestContent(userId, lastMsg);
                    }
                }
            }
            // Runs for every OK result, whatever the request code.
            adapter.loadNewer();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.activity_edit_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Every menu item leads to the same action: opening the conversation at one below the list
        // position. Returning true marks the selection as handled.
        adapter.openConversation(info.position-1);
        return true;
    }

    @Override
    public void refresh() {
        // 如果没有数据，显示进度条
        if (adapter.getCount() == 0) {
            // The adapter receives the bar only when the list is empty, so a list with rows
            // refreshes without it.
            adapter.setProgressBar(progressBar);
            progressBar.setVisibility(View.VISIBLE);
        }
        adapter.loadNewer();
    }

    @Override
    public void onRefresh() {
        // A pull-down uses the adapter's refresh, while refresh() above calls loadNewer.
        adapter.refresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more requests go to the adapter's loadOlder.
        adapter.loadOlder();
    }
}
