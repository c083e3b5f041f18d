/*
 * Sets up and drives the comment list under an event detail page. The constructor reads intent
 * extras, attaches the event header view to a PullRefreshListView and binds a CommentAdapter,
 * which then calls back into this presenter as selection listener and comment source. onSelect and
 * addItem keep the header's comment count, the detail loader and the activity footer in step when
 * the count falls or rises. sendComment posts new comments through CommentRequestor.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.adapter.CommentAdapter;
import com.netease.lemon.adapter.SelectionListener;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.comment.CommentRequestor;
import com.netease.lemon.widget.CommentSource;
import com.netease.lemon.widget.PullRefreshListView;

public class EventCommentPresenter implements SelectionListener, CommentSource<CommentVO> {
	final EventDetailActivity activity;

	private boolean locateBottom;
	
	public PullRefreshListView commentList;
	public CommentAdapter adapter;
	
	public EventCommentPresenter(EventDetailActivity activity) {
		this.activity = activity;
		
		// When the intent asks to locate the bottom, the input bar is reset and input enabled
		// before the list is built.
		locateBottom = activity.getIntent().getBooleanExtra("event_detail_locate_bottom",
				false);
		if (locateBottom) {
			activity.inputBar.reset();
			activity.enableInput();
		}
		// The value defaults to -1 when the extra is absent and is passed on to the adapter.
		long highlightCommentId = activity.getIntent().getLongExtra(
				"com.netease.lemon.comment_id", -1);

		commentList = (PullRefreshListView) activity.findViewById(R.id.comment_list);
		commentList.addHeaderView(activity.header.getView());
		// With a pending like, adding the footer is posted to the handler, so it runs after this
		// constructor returns.
		if (activity.pendingLike)
			activity.handler.post(new ScrollToBottomTask(this, activity));
		
		commentList.setDivider(null);
		commentList.setXListViewListener(new EventCommentRefreshListener(this));
		// Both pull to refresh and load more start disabled. Refresh would do nothing anyway,
		// because EventCommentRefreshListener.onRefresh is empty.
		commentList.setPullRefreshEnable(false);
		commentList.setPullLoadEnable(false);
		commentList.setOnScrollListener(new EventCommentScrollListener(this));
		
		adapter = new CommentAdapter(commentList, activity, null, activity.eventId,
				activity.eventCalendarId, highlightCommentId, this, locateBottom);
		commentList.setAdapter(adapter);
		
		activity.pendingFollow = true;
	}

	public void updateCommentItem(long highlightCommentId, int newCommentCount) {
		adapter.updateCommentCount(highlightCommentId, newCommentCount);
	}

	public void scrollToTop() {
		commentList.setSelection(0);
	}

	@Override
	public void onSelect(long item) {
		activity.header.updateCommentVisibility();
		activity.detailLoader.disableCommentCount();
		activity.detailLoader.hide();
	}

	@Override
	public boolean canSelect() {
		// Selection is only allowed while the header is marked visible.
		return activity.header.visible;
	}

	@Override
	public void refresh() {
		// Selecting position getCount moves the list to its end, where the newest comments are.
		commentList.setSelection(commentList.getCount());
	}

	@Override
	public void sendComment(String content, BaseCallback<CommentVO> c) {
		CommentRequestor.addComment(null, activity.eventId, activity.eventCalendarId,
				null, content, c);
		StatisticService.logLowLevel(StatisticEvent.DO_REPLY, 1);
	}

	@Override
	public int getErrorResId() {
		return R.string.send_comment_fail;
	}

	@Override
	public void addItem(CommentVO data) {
		activity.header.updateCommentCount();
		activity.detailLoader.enableCommentCount();
		activity.detailLoader.show();
		adapter.loadNewer();
		activity.removeFooter();
	}	
}
