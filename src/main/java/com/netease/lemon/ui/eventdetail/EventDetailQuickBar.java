/*
 * A compact bar showing an event's subject and a like button, inflated from a layout into this
 * view. setEventVO sets the subject and either shows the liked or not-liked image or hides the
 * button when the current user created the event. Clicks on the button go to a
 * LikeButtonClickListener built with this bar. setOnClickLikeListener stores the listener in a
 * package-visible field.
 */
package com.netease.lemon.ui.eventdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.calendar.EventVO;
import com.netease.lemon.storage.local.cache.UserStorage;

public class EventDetailQuickBar extends FrameLayout {
    private TextView subjectView;
    private ImageView likeButton;
    /**
     * Null until setOnClickLikeListener is called.
     */
    LikeClickListener likeListener;

    public EventDetailQuickBar(Context context) {
        super(context);
        initViews();
    }

    public EventDetailQuickBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EventDetailQuickBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_quick_bar, this, true);
        subjectView = (TextView) findViewById(R.id.subject);
        likeButton = (ImageView) findViewById(R.id.like);
        likeButton.setOnClickListener(new LikeButtonClickListener(this));
    }

    /**
     * 设置活动VO
     */
    public void setEventVO(EventVO e) {
        subjectView.setText(e.getSubject());
        // Ownership compares the creator id with the current user's id. For other users, a
        // positive likedId selects the liked image.
        boolean own = e.getCreatorId() == UserStorage.getCurrentUser().getId();
        if (!own) {
            if (e.getLikedId() > 0) {
                likeButton.setImageResource(R.drawable.ic_btn_liked);
            } else {
                likeButton.setImageResource(R.drawable.ic_btn_disliked);
            }
        } else {
            // Hidden for the event's creator.
            likeButton.setVisibility(View.GONE);
        }
    }

    public void setOnClickLikeListener(LikeClickListener l) {
        likeListener = l;
    }
}
