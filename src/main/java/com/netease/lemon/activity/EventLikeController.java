/*
 * Holds the like views and comment-count logic shared by the event detail screen. Views registered
 * here get a LikeToggleListener, and LikeCallback and DislikeCallback repaint every view in
 * likeViews so they stay in step. Comment counts live in each TextView's tag, which
 * setCommentCount writes and the increase and decrease methods read back.
 */
package com.netease.lemon.activity;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.db.dao.LikeDispatcher;

import java.util.HashSet;

public class EventLikeController {
    final EventDetailActivity activity;
    HashSet<ImageView> likeViews;

    public EventLikeController(EventDetailActivity activity) {
        this.activity = activity;
        likeViews = new HashSet<>();
    }

    public void increaseCommentCount(TextView commentCount) {
        // Reads the Integer tag that setCommentCount stored, so setCommentCount must have run on
        // this view first.
        int count = (int) commentCount.getTag() + 1;
        setCommentCount(count, commentCount);
        if (activity.likedFriends != null) {
            activity.likedFriends.setCommentCount(count);
            LikeDispatcher.getInstance().notifyLikedFriends(activity.eventId,
                    activity.likedFriends);
        }

    }

    public void decreaseCommentCount(TextView commentCount) {
        int count = (int) commentCount.getTag();
        // Clamps at zero so a decrease never shows a negative count.
        count = count > 0 ? count - 1 : count;
        setCommentCount(count, commentCount);
        if (activity.likedFriends != null) {
            activity.likedFriends.setCommentCount(count);
            LikeDispatcher.getInstance().notifyLikedFriends(activity.eventId,
                    activity.likedFriends);
        }
    }

    public void setCommentCount(int count, TextView commentCount) {
        // Text shrinks as digits grow: up to 9 uses 14sp, up to 99 uses 13sp, larger counts 12sp.
        if (count <= 9) {
            commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (count <= 99) {
            commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            commentCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        // From 10000 the count is shown in units of ten thousand by integer division: 12345 shows
        // "1W" while the tag keeps 12345.
        if (count < 10000) {
            commentCount.setText("" + count);
        } else {
            commentCount.setText(count / 10000 + "W");
        }

        commentCount.setTag(count);
    }

    public CommentBarClickListener createCommentClickListener() {
        return new CommentBarClickListener(this);
    }

    public void registerLikeView(ImageView likeView) {
        likeViews.add(likeView);
        likeView.setOnClickListener(new LikeToggleListener(this));
    }

}
