/*
 * Manages the compact quick bar on the event detail screen, showing the event subject, a like
 * toggle and the comment count. The constructor wires the like view and comment count through the
 * activity's detailHelper, so detailHelper must be set before this object is built. bindEvent
 * fills subject and like state, and bindLikedFriends sets the starting comment count that the
 * enable and disable methods later step up and down.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.meta.vo.calendar.LikedFriends;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.util.WhitespaceUtil;

class EventQuickBar {
    private View quickBar;
    private TextView subjectView;
    private ImageView likeView;
    private TextView commentCountView;

    final EventDetailActivity activity;

    EventQuickBar(EventDetailActivity activity) {
        this.activity = activity;

        quickBar = activity.findViewById(R.id.quick_bar);
        // Tapping the bar anywhere scrolls the comment list to the top through
        // QuickBarClickListener.
        quickBar.setOnClickListener(new QuickBarClickListener(this, activity));
        subjectView = (TextView) quickBar.findViewById(R.id.subject);
        likeView = (ImageView) quickBar.findViewById(R.id.like);
        activity.detailHelper.registerLikeView(likeView);
        commentCountView = (TextView) quickBar.findViewById(R.id.comment_count);
        commentCountView.setOnClickListener(activity.detailHelper.createCommentClickListener());
    }

    public void show() {
        quickBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        quickBar.setVisibility(View.GONE);
    }

    /**
     * Adds one to the displayed count; it relies on bindLikedFriends having stored the starting
     * count in the view's tag.
     */
    public void enableCommentCount() {
        activity.detailHelper.increaseCommentCount(commentCountView);
    }

    public void disableCommentCount() {
        activity.detailHelper.decreaseCommentCount(commentCountView);
    }

    public void bindEvent(EventVO event) {
        subjectView.setText(WhitespaceUtil.stripAllWhitespace(event.getSubject()));

        boolean createdByMe = UserSession.getUser().getId() == event.getCreatorId();

        if (!createdByMe) {
            if (event.getLikedId() > 0l) {
                likeView.setBackgroundResource(R.drawable.ic_btn_liked);
                likeView.setTag("like");
            } else {
                likeView.setBackgroundResource(R.drawable.ic_btn_disliked);
                likeView.setTag("dislike");
            }
        } else {
            // The creator's own event gets no like toggle, so the view is hidden rather than
            // tagged.
            likeView.setVisibility(View.GONE);
        }
    }

    public void bindLikedFriends(LikedFriends likedFriends) {
        activity.detailHelper.setCommentCount(likedFriends.getCommentCount(), commentCountView);
    }
}
