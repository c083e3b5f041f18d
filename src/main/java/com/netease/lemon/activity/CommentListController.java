/*
 * Sets up the reply list for a comment page and serves as the comment source for its input panel.
 * The constructor wires the PullRefreshListView with scroll, pull and item-click listeners, plus a
 * CommentListAdapter built from the activity's ids. sendComment posts through CommentRequestor,
 * and addItem then loads newer items. onSelect and addItem move a count on the activity's adapter
 * down or up.
 */
package com.netease.lemon.activity;

import com.netease.lemon.R;
import com.netease.lemon.adapter.SelectionListener;
import com.netease.lemon.adapter.CommentListAdapter;
import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.service.statistic.StatisticEvent;
import com.netease.lemon.service.statistic.StatisticService;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.comment.CommentRequestor;
import com.netease.lemon.widget.CommentSource;
import com.netease.lemon.widget.PullRefreshListView;

class CommentListController implements SelectionListener,
        CommentSource<CommentVO> {

    final SubCommentActivity activity;
    /**
     * Represent comment list.
     */
    public PullRefreshListView listView;
    public CommentListAdapter adapter;

    CommentListController(SubCommentActivity activity){
        this.activity = activity;

        //Represent comment list.
        listView = (PullRefreshListView) activity
                .findViewById(R.id.comment_list);
        listView.setDivider(null);
        listView.setXListViewListener(new CommentPullRefreshListener(this));
        // Both pull modes start off.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setOnScrollListener(new CommentScrollListener(this));
        adapter = new CommentListAdapter(listView, activity,
                null, activity.eventId,
                activity.eventCalendarId, activity.commentId,
                this, activity.subcommentId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommentItemClickListener(this, activity));
        // Registering the list lets long presses on its rows open the activity's context menu.
        activity.registerForContextMenu(listView);
    }

    @Override
    public void onSelect(long id) {
        activity.adapter.decrementLikeCount();
    }

    @Override
    public boolean canSelect() {
        return false;
    }

    @Override
    public int getErrorResId() {
        return R.string.send_comment_fail;
    }

    @Override
    public void sendComment(String content,
            final BaseCallback<CommentVO> callback) {
        // latestCommentId holds the reply target set by a row tap, or null after the header is
        // tapped. The same call therefore sends either a reply to a reply or a reply to the main
        // comment.
        CommentRequestor.addComment(activity.commentId, activity.eventId,
                activity.eventCalendarId, activity.latestCommentId, content,
                callback);
        StatisticService.logLowLevel(StatisticEvent.DO_COMMENT, 1);
    }

    @Override
    public void refresh() {
        // Selecting the position equal to the item count scrolls the list to its end.
        listView.setSelection(listView.getCount());
    }

    @Override
    public void addItem(CommentVO item) {
        activity.adapter.incrementLikeCount();
        adapter.loadNewer();
    }


}
