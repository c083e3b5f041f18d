/*
 * Binds the comment list to one event. It builds the CommentAdapter from the event's id and
 * calendar id, posts replies to that event, and mirrors comment additions and removals into the
 * LikedFriends comment count, saving it through UserEventStorage. Call setEventVO before
 * initAdapter or sendReply. Call setLikedFriends before any comment is added or removed, because
 * these methods use the fields without null checks.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.meta.vo.CommentVO;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.network.callback.CommentCallback;
import com.netease.lemon.network.request.comment.CommentApi;
import com.netease.lemon.stats.Analytics;
import com.netease.lemon.stats.StatEvent;
import com.netease.lemon.storage.db.dao.UserEventStorage;
import com.netease.lemon.storage.local.cache.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;

public class EventCommentList extends CommentListView {
    private EventVO event;
    /**
     * The same instance the caller passed in, so count changes made here are visible to that
     * caller.
     */
    private LikedFriends likedFriends;

    public EventCommentList(Context context) {
        super(context);
    }

    public EventCommentList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventCommentList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置活动详情内容
     */
    public void setEventVO(EventVO eventVO) {
        this.event = eventVO;
    }

    public void setLikedFriends(LikedFriends likedFriends) {
        this.likedFriends = likedFriends;
    }

    public void initAdapter() {
        // The context must be a BaseActivity, or the cast throws.
        adapter = new CommentAdapter(listView, (BaseActivity) getContext(), null,
                event.getId(), event.getCalendarId(), replyController, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onCommentRemoved(long commentId) {
        // Skips both the update and the save when the count is already 0, so it never goes
        // negative. A count of 3 becomes 2 and is stored.
        int n = likedFriends.getCommentCount() - 1;
        if (n >= 0) {
            likedFriends.setCommentCount(n);
            UserEventStorage.getInstance().saveLikedFriends(event.getId(), likedFriends);
        }
    }

    @Override
    public void sendReply(String content, CommentCallback<CommentVO> callback) {
        CommentApi.addComment(null, event.getId(), event.getCalendarId(),
                null, content, callback);
        // The stat is recorded when the request is issued, before the callback reports any
        // outcome.
        Analytics.onEvent(StatEvent.DO_REPLY, 1);
    }

    @Override
    public void onCommentAdded(CommentVO vo) {
        // The base class handles the new comment first. The count then rises by one with no upper
        // check and is saved.
        super.onCommentAdded(vo);
        int n = likedFriends.getCommentCount() + 1;
        likedFriends.setCommentCount(n);
        UserEventStorage.getInstance().saveLikedFriends(event.getId(), likedFriends);
    }

    /**
     * 当前用户是否有权限操作该条评论
     */
    @Override
    public boolean canEdit() {
        return this.isOwnEvent();
    }

    /**
     * Returns false when no event is set. Otherwise it returns true when the current user created
     * the event or the event's likedId is positive.
     */
    private boolean isOwnEvent() {
        boolean isOwn = false;
        if (event != null) {
            isOwn = event.getCreatorId() == UserStorage.getCurrentUser().getId()
                    || (event.getLikedId() > 0) ? true : false;
        }
        return isOwn;
    }

}
