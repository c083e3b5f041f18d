/*
 * Pages a single direct message conversation through GetConversationRequestor and renders it with
 * ConversationViewProvider. Loading starts in the constructor; after the first page or a newer
 * page arrives the list scrolls to the end and the conversation is marked read, while an older
 * page keeps the reader's place. Deletions and locally added messages update the same item list.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.activity.BaseActivity;
import com.netease.lemon.meta.vo.DirectMsgVO;
import com.netease.lemon.meta.vo.common.SearchResult;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.directmsg.DelMsgRequestor;
import com.netease.lemon.storage.directmsg.GetConversationRequestor;
import com.netease.lemon.storage.directmsg.MarkConversationReadRequestor;
import com.netease.lemon.widget.PullRefreshListView;

public class DirectMessageAdapter extends PagedListAdapter {

	private long conversationId;
	ConversationListener listener;

	@Override
	protected long getItemKey(Object item) {
		return getMessageTime((DirectMsgVO) item);
	}

	public DirectMessageAdapter(PullRefreshListView listView, BaseActivity activity, View empty,
			ConversationListener listener, long converstationId) {
		super(listView, activity, empty);
		this.listener = listener;
		this.conversationId = converstationId;
		refresh();

	}

	public String getLastContent() {

		int last = this.getCount() - 1;
		// An empty list yields an empty string rather than null.
		if (last >= 0) {
			DirectMsgVO vo = (DirectMsgVO) this.getItem(last);
			String result = vo.getContent();
			return result;
		}
		return "";
	}

	public void deleteMessage(int position) {
		// Out of range positions are ignored without sending a request.
		if (position >= 0 && position < this.getCount()) {
			DirectMsgVO data = (DirectMsgVO) this.getItem(position);
			long id = data.getId();
			DelMsgRequestor.deleteMsg(id, new DeleteMessageCallback2(this, position));
		}
	}

	/**
	 * scroll to bottom to show the latest message
	 */
	public void scrollToBottom2() {
		// Posting runs the scroll on a later pass of the UI thread, after the current call,
		// including any notifyDataSetChanged, has returned.
		listView.post(new ScrollToBottomTask(this));
	}

	/**
	 * add a message to the list and scroll to the bottom
	 */
	public void addMessage(DirectMsgVO msgVO) {
		addItemFirst(msgVO);
		this.notifyDataSetChanged();
		scrollToBottom2();
	}

	@Override
	protected void setRefreshEnabled(boolean enable) {

	}

	@Override
	protected void setLoadMoreEnabled(boolean enable) {

	}

	@Override
	protected void loadItems(Long lastId, int offset, int pageSize,
			BaseCallback callback) {
		GetConversationRequestor.getConversation(conversationId, lastId, offset, pageSize, callback);

	}

	@Override
	protected boolean isReversed() {
		return false;
	}

	protected long getMessageTime(DirectMsgVO vo) {
		return vo.getCreateTime();
	}

	@Override
	protected void onFirstPage(SearchResult result) {
		super.onFirstPage(result);
		scrollToBottom2();
		// A null callback means the result of marking the conversation read is not handled.
		MarkConversationReadRequestor.markConversationRead(conversationId, null);

	}

	@Override
	protected void onNewerPage(SearchResult result) {
		super.onNewerPage(result);
		scrollToBottom2();
		MarkConversationReadRequestor.markConversationRead(conversationId, null);

	}

	@Override
	public void loadOlder() {
		super.loadOlder();

	}

	@Override
	protected void onOlderPage(SearchResult result) {
		super.onOlderPage(result);
		// Ends the pull indicator before moving the selection.
		listView.onRefreshDone();
		// select the first message that was shown before the older page was loaded
		int pos = result.getResult().size();
		// For example, with 20 older messages inserted ahead, position 20 is where the previously
		// first message now sits.
		listView.setSelection(pos);
	}

	@Override
	protected void onOlderPageError(Exception e) {

		// The pull indicator is stopped on failure too, or it would keep spinning.
		listView.onRefreshDone();
	}

	@Override
	protected ViewProvider createItemFactory() {
		return new ConversationViewProvider(this);
	}
}
