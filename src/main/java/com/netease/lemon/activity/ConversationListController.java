/*
 * Sets up the chat list of a conversation and forwards list events to its DirectMessageAdapter.
 * Pulling down at the top loads older messages, while load-more is disabled and its handler is
 * empty. Scrolling the list or tapping an item hides the input and emoji bars. When the adapter
 * reports an empty conversation through onEmpty, the activity is left.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.AbsListView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.DirectMessageAdapter;
import com.netease.lemon.adapter.ConversationListener;
import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.widget.PullRefreshListView;
import com.netease.lemon.widget.RefreshLoadListener;

class ConversationListController implements ConversationListener,
        RefreshLoadListener {
    final ConversationActivity activity;

    /**
     * Represent chat list.
     */
    public PullRefreshListView listView;

    public DirectMessageAdapter adapter;

    /**
     * This listener is kept as a field and also set on the list; it hides the bars whenever
     * scrolling starts.
     */
    private AbsListView.OnScrollListener scrollListener;

    public ConversationListController(ConversationActivity activity){
        this.activity = activity;
        //========================
        // Chat list
        //========================
        scrollListener = new ConversationScrollListener(this);

        listView = (PullRefreshListView) activity
                .findViewById(R.id.chat_list);
        listView.setOnScrollListener(scrollListener);
        listView.setDivider(null);
        listView.setPullLoadEnable(false);
        // Only the top pull is active, and onRefresh below handles it.
        listView.setPullRefreshEnable(true);
        listView.resetHeader();
        listView.setXListViewListener(this);
        listView.setPageIn("last_refresh_time_conversation");

        adapter = new DirectMessageAdapter(listView, activity,
                null, this, activity.userId);
        listView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view) {
        //Hide the input and emoji bars.
        activity.inputBar.hideInput();
        activity.emojiBar.hide();
    }

    public void showUnread(final int unreadMessageCount) {
        adapter.deleteMessage(unreadMessageCount);
    }

    public void refreshList(){
        // New messages load through loadNewer; older ones load through onRefresh.
        adapter.loadNewer();
    }

    @Override
    public void onEmpty() {
        activity.exitActivity();
    }

    @Override
    public void onRefresh() {
        adapter.loadOlder();

    }

    @Override
    public void onLoadMore() {

    }

    public void addMessage(DirectMsgVO msgVO){
        adapter.addMessage(msgVO);
    }

    public void reloadList(){
        adapter.scrollToBottom2();
    }

}
